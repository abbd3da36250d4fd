package com.melverio.game.mathmagic.sprite;

import com.melverio.game.mathmagic.global.Constants;

import java.util.Random;
import java.util.Vector;

/**
 * 根据场上的元素生成题目答案（类型和数值）
 */

public class QuestionDifficultyHelper {
	//答案
	private TypeAndValue _answer = new TypeAndValue();
	//辅助类型
	private int _randomType;
	//本题中所需元素的数量
	int _randomNumber;
	private Random _random = new Random();
	private int[] _picked_list;
	private boolean[] _allowed_list;
	//记录各个元素的数目
	private int[] _elementCount = new int[Constants.ELEMENTS_TYPE];

	private int _questionCount;
	public QuestionDifficultyHelper() {
		_randomNumber = 1;
	}
	/**
	 * Draws indices until one is both unpicked and allowed. The caller must leave at least one
	 * such index, or this loop never returns.
	 */
	private int getRandom(int[] _picked_list, boolean[] _allowed_list, int index) {
		int randomIndex;
		do {
			randomIndex = _random.nextInt(_picked_list.length);
		}while(_picked_list[randomIndex] != 0 || !_allowed_list[randomIndex]);
		return randomIndex;
	}
	private void setQuestion(int randomNumber, Vector<Elements> elementsList) {
		int[] _random_list = new int[_randomNumber];
		for(int i = 0; i < _randomNumber; i ++) {
		_random_list[i] = getRandom(_picked_list, _allowed_list, i);
		_picked_list[_random_list[i]] = 1;
		}
			// The sum is added onto _answer._value, so getQuestion must call _answer.init() first.
			for(int i = 0; i < _randomNumber; i ++) {
				_answer._value += elementsList.get(_random_list[i])._value;
			}
			_answer._type = _randomType;
	}
	
	/**
	 * @param _elementsList
	 * @param level
	 */
public  synchronized TypeAndValue getQuestion(Vector<Elements> _elementsList, int level){
	//设置本题解答信息
		_answer.init();
		setQuestionsHelp(_elementsList);
		// Caps the count: below level 2 at 2, levels 2–5 at 2–4, from level 6 at 3–5. It only
		// lowers _randomNumber and never raises it.
		int maxNumber = 2;
		if(level < 2) {
			maxNumber = 2;
		}else if(level < 6){
			maxNumber = _random.nextInt(3) + 2;
		}else{
			maxNumber = _random.nextInt(3) + 3;
		}
		if(_randomNumber > maxNumber) {
			_randomNumber = maxNumber;
		}
		setQuestion(_randomNumber, _elementsList);
	return _answer;
}
	private void setQuestionsHelp(Vector<Elements> _elementsList) {
		_randomNumber = 1;
		_picked_list = new int[_elementsList.size()];
		_allowed_list = new boolean[_elementsList.size()];
		//进行计算4种元素的数目
		for(int i = 0; i < _elementCount.length; i++) {
			_elementCount[i] = 0;
		}
		//四种元素各有多少个先计算
		for(int i = 0; i < _elementsList.size(); i ++) {
			switch (_elementsList.get(i)._type) {
			case Constants.FIRE:
				_elementCount[Constants.FIRE] ++;
				break;
			case Constants.EARTH:
				_elementCount[Constants.EARTH] ++;
				break;
			case Constants.WATER:
				_elementCount[Constants.WATER] ++;
				break;
			case Constants.WIND:
				_elementCount[Constants.WIND] ++;
				break;
			default:
				break;
			}
		}
		//比较四种元素的多少
		_randomType = getRandomTypeForCount(_elementCount);
		// NO_TYPE accepts any type and asks for 5 elements. Otherwise the count equals the number
		// of elements of the chosen type: 3 fire on the field gives 3.
		if(_randomType == Constants.NO_TYPE) {
			_randomNumber += 4;
		}else {
		if(_elementCount[_randomType] == 0){
			_randomNumber  += 0;
		}
		else{
			_randomNumber  += _elementCount[_randomType] - 1;
		}}
		
		// Only on every 13th question is the count clamped to the number of elements on the field.
		if((_questionCount %13 == 0) && _randomNumber > _elementsList.size()) {
			_randomNumber = _elementsList.size();
		}
		// Marks which elements getRandom may pick: all of them for NO_TYPE, otherwise only those
		// of the chosen type.
		for(int i = 0; i < _elementsList.size(); i ++) {
			if(_randomType == Constants.NO_TYPE) {
				_allowed_list[i] = true;
			}else {
			if(_elementsList.get(i)._type == _randomType) {
				_allowed_list[i] = true;
			}else {
				_allowed_list[i] = false;
			}
			}
		}
	}
	/**
	 * @param questionCount
	 * @return
	 */
	public int getRandomNumber(int questionCount) {
		// Read later by setQuestionsHelp, so this must run before getQuestion for the same
		// question.
		_questionCount = questionCount;
		int randomNumber = 0;
		// Elements per tier of 13 questions: 8–9, 9–12, 10–13, 13–14, 14–15 and 14–16. From
		// question 78 on it is 16–18.
		switch(questionCount / 13) {
		case 0:
			randomNumber = _random.nextInt(2) + 8;
			break;
		case 1:
			randomNumber = _random.nextInt(4) + 9;
			break;
		case 2:
			randomNumber = _random.nextInt(4) + 10;
			break;
		case 3:
			randomNumber = _random.nextInt(2) + 13;
			break;
		case 4:
			randomNumber = _random.nextInt(2) + 14;
			break;
		case 5:
			randomNumber = _random.nextInt(3) + 14;
			break;
		default:
			break;
		}
		if(questionCount >= 78) {
			randomNumber = _random.nextInt(3) + 16;
		}
		return randomNumber;
	}
	
	
	private int getRandomTypeForCount(int[] elementCount) {
		int _randomIndex = 0;
		int _lastIndex = -1;
		int randomNoType = 0;
		// One time in three the answer type is NO_TYPE, meaning any type.
		randomNoType = _random.nextInt(3);
		int[] presentTypes = new int[Constants.ELEMENTS_TYPE];
		if(randomNoType != 0) {
			for(int i = 0; i < presentTypes.length; i++) {
				presentTypes[i] = Constants.NO_TYPE;
			}
			for(int i = 0; i < elementCount.length; i ++) {
				if(elementCount[i] != 0){
					_lastIndex ++;
					presentTypes[_lastIndex] = i;
				}
			}
		
		if(_lastIndex >= 0) {
		 _randomIndex = _random.nextInt(_lastIndex + 1);
		 
		}
		// Otherwise this returns one of the types with a nonzero count, picked at random, or NO_TYPE
		// when the field holds none.
		return presentTypes[_randomIndex];
		}
		return Constants.NO_TYPE;
	}
	
}
