package com.melverio.game.mathmagic.sprite;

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
	private int[] _temp_list;
	private boolean[] _temp_list_boolean;
	//记录各个元素的数目
	private int[] _elementCount = new int[4];

	private int _questionCount;
	public QuestionDifficultyHelper() {
		_randomNumber = 1;
	}
	/**
	 * Draws indices until one is both unpicked and allowed. The caller must leave at least one
	 * such index, or this loop never returns.
	 */
	private int getRandom(int[] _temp_list, boolean[] _temp_list_boolean, int index) {
		int tempRandom;
		do {
			tempRandom = _random.nextInt(_temp_list.length);
		}while(_temp_list[tempRandom] != 0 || !_temp_list_boolean[tempRandom]);
		return tempRandom;
	}
	private void setQuestion(int randomNumber, Vector<Elements> elementsList) {
		int[] _random_list = new int[_randomNumber];
		for(int i = 0; i < _randomNumber; i ++) {
		_random_list[i] = getRandom(_temp_list, _temp_list_boolean, i);
		_temp_list[_random_list[i]] = 1;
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
		int temp = 2;
		if(level < 2) {
			temp = 2;
		}else if(level < 6){
			temp = _random.nextInt(3) + 2;
		}else{
			temp = _random.nextInt(3) + 3;
		}
		if(_randomNumber > temp) {
			_randomNumber = temp;
		}
		setQuestion(_randomNumber, _elementsList);
	return _answer;
}
	private void setQuestionsHelp(Vector<Elements> _elementsList) {
		_randomNumber = 1;
		_temp_list = new int[_elementsList.size()];
		_temp_list_boolean = new boolean[_elementsList.size()];
		//进行计算4种元素的数目
		for(int i = 0; i < _elementCount.length; i++) {
			_elementCount[i] = 0;
		}
		//四种元素各有多少个先计算
		for(int i = 0; i < _elementsList.size(); i ++) {
			switch (_elementsList.get(i)._type) {
			case 0:
				_elementCount[0] ++;
				break;
			case 1:
				_elementCount[1] ++;
				break;
			case 2:
				_elementCount[2] ++;
				break;
			case 3:
				_elementCount[3] ++;
				break;
			default:
				break;
			}
		}
		//比较四种元素的多少
		_randomType = getRandomTypeForCount(_elementCount);
		// Type 20 accepts any type and asks for 5 elements. Otherwise the count equals the number
		// of elements of the chosen type: 3 fire on the field gives 3.
		if(_randomType == 20) {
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
		// Marks which elements getRandom may pick: all of them for type 20, otherwise only those
		// of the chosen type.
		for(int i = 0; i < _elementsList.size(); i ++) {
			if(_randomType == 20) {
				_temp_list_boolean[i] = true;
			}else {
			if(_elementsList.get(i)._type == _randomType) {
				_temp_list_boolean[i] = true;
			}else {
				_temp_list_boolean[i] = false;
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
	
	
	private int getRandomTypeForCount(int[] _tresaureCount) {
		int _test = 0;
		int _temp = -1;
		int randomNoType = 0;
		// One time in three the answer type is 20, meaning any type.
		randomNoType = _random.nextInt(3);
		int[] tempCount = new int[4];
		if(randomNoType != 0) {
			for(int i = 0; i < tempCount.length; i++) {
				tempCount[i] = 20;
			}
			for(int i = 0; i < _tresaureCount.length; i ++) {
				if(_tresaureCount[i] != 0){
					_temp ++;
					tempCount[_temp] = i;
				}
			}
		
		if(_temp >= 0) {
		 _test = _random.nextInt(_temp + 1);
		 
		}
		// Otherwise this returns one of the types with a nonzero count, picked at random, or 20
		// when the field holds none.
		int temp = tempCount[_test];
		return temp;
		}
		return 20;
	}
	
}
