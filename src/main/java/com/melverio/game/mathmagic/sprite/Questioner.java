/*
 * Keeps the elements on the play field and drives each question. It fills empty grid slots with
 * elements whose types come from a three-slot type scope and whose values come from a
 * level-weighted roll. It builds the answer through QuestionDifficultyHelper or, in help mode,
 * from a fixed five-step script, and toggles elements between Normal and Touched as the player
 * taps them. checkNumber compares the touched list with the answer and turns matching elements to
 * Bomb, after which removeTreasureList returns them to the ElementCache. Drawing chooses each
 * frame between the normal pass, the per-element bomb pass and the all-bomb pass, which detonates
 * elements one by one from the end of the list. Most methods that change the element lists are
 * synchronized on this instance.
 */
package com.melverio.game.mathmagic.sprite;

import com.melverio.game.mathmagic.game.GLTextures;
import com.melverio.game.mathmagic.game.Game;
import com.melverio.game.mathmagic.game.GameActivity;
import com.melverio.game.mathmagic.game.LocationManager;
import com.melverio.game.mathmagic.global.Constants;
import com.melverio.game.mathmagic.global.Preference;
import com.melverio.game.mathmagic.global.Sounds;
import com.melverio.game.mathmagic.sprite.Elements.ElementsStatus;

import java.util.Random;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class Questioner {
	//出现全部炸掉状态的标识符
	public boolean _allBomb = false;
	//全部炸掉开始时间
	private long _start_all_bomb_time;
	//全部炸掉状态是否设置开始时间
	private boolean _start_all_bomb = true;
	//全部炸掉效果是否结束
	public boolean _allBombOver = false;
	//元素移动后是否为画触摸状态（即有相互作用时）
	private boolean _afterElementMove = false;
	//记录各个元素的数目
	private int[] _elementCount = new int[Constants.ELEMENTS_TYPE];
	//随机范围(每一局游戏中)
	private int[] _randomScope = new int[3];
	//用来记录题目的数目
	private int _questionCount = 0;
	//当前题目的答案
	private TypeAndValue _answer;
	// 已出现的全部sprites
	private Vector<Elements> _elementsList = new Vector<Elements>();
	// 点击后的sprites
	private Vector<Elements> _touchedList = new Vector<Elements>();
	//随机location
	private float[] _randomLocation = new float[2];
	//随机数生成
	private Random _random = new Random();
	
	private Game _game;
	private long _lastStartTime;
	/**
	 * Index of the next element to detonate in the all-bomb sequence. It counts down from the last
	 * element and reaches -1 once every element has been switched.
	 */
	private int _bombIndex;
	private boolean _riseScoreFlag = false;
	private boolean _help = false;
	/**
	 * Step of the help script, advanced by setElementsForHelp; once it passes 5 the script ends.
	 */
	private int _count_for_help = 0;
	/**
	 * Once true, draw renders nothing. It is set when the help script runs past its fifth step and
	 * cleared by setHelp.
	 */
	private boolean _help_over = false;
	//游戏模式是否重新开始的标志
	private boolean _isGameOver = true;
	//时间停顿
	public boolean _timeUp = false;
	/**
	 * Lets drawAllBomb record _lastStartTime only on the first frame after the countdown reaches
	 * -1; clear sets it back to true.
	 */
	private boolean _lastTime = true;
	private static final int _bombSpanTime = 150;
	/**
	 * Pause after the last countdown step before Touched elements also burst and _TowerBomb is
	 * raised.
	 */
	private static final int _lastBombSpanTime = 750;
	/**
	 * Raised when the all-bomb sequence or setForHelp finishes, read through getLastBomb, and
	 * lowered by clear or setTowerBomb.
	 */
	private boolean _TowerBomb = false;
	
	private ElementCache _elementCache;
	private QuestionDifficultyHelper _questionHelper = new QuestionDifficultyHelper();
	private LocationManager _locationManager;
	
	public Questioner(Game game, GLTextures _textures) {
		_game = game;
		_locationManager = _game.getLocationManager();
		_elementCache = new ElementCache(game, _textures);
	}

	/**
	 * Fills the grid slots listed in newIndex with new elements. After the all-bomb effect has
	 * ended it only empties the field. In help mode getRandomType places the scripted elements
	 * itself, so the loop here is skipped and the null it may return is never read.
	 */
	public synchronized void setQuestion(Vector<Integer> newIndex) {
		if(_allBombOver) {
			cleanElementsList();
		}else {
		
		//新建元素的类型
		int _random_type[] = getRandomType(newIndex.size(), newIndex);
		if(!_help){
		for(int i = 0; i < newIndex.size(); i ++) {
			Elements element = null;
			//放入location中
			float location[] = getLocation(newIndex.get(i));
			//获得数值
			int value = getRandomNum(getLevel());
				// A type outside the four elements leaves element null, so nothing is added for
				// that slot.
				switch (_random_type[i]) {
				case Constants.FIRE:
					element =  _elementCache.get(Fire.class, location, value);
					break;
				case Constants.EARTH:
					element = _elementCache.get(Earth.class, location, value);
					break;
				case Constants.WATER:
					element = _elementCache.get(Water.class, location, value);
					break;
				case Constants.WIND:
					element = _elementCache.get(Wind.class, location, value);
					break;
				default:
					break;
				}
				if(element != null) {
				_elementsList.add(element);
				}
		}
		}
			}
	}
	
	/**
	 * Outside help mode each new element's type is drawn uniformly from the three scope slots, so
	 * a type held by two slots is twice as likely: scope {FIRE, FIRE, WIND} gives fire two times
	 * in three.
	 */
	private int[] getRandomType(int total_number, Vector<Integer> newIndex) {
		
		int _randomType[] = new int[total_number];
		int _randomValue[] = new int[total_number];
		int _scope[] = {};
		if(!_help) {
		_scope = checkElement();
		
		for(int i = 0; i < total_number; i ++) {
			_randomType[i] = _scope[_random.nextInt(_scope.length)];
		}
			return _randomType;
		}
		_randomType = setElementsForHelp(_randomType, _randomValue, newIndex);
			return _randomType;
	}
	/**
	 * Builds a fresh scope when the field is empty; otherwise it adjusts the scope toward the
	 * types missing from the field. Both paths return the shared _randomScope array itself.
	 */
	private int[] checkElement() {
		if(_elementsList.size() == 0) {
			//场上没有元素时
			newRandomScope();
			return _randomScope;
		}
		///非第一次产生时
			randomAddScope();
			return _randomScope;
	}
		/**
	 * @param index
	 * @return
	 */
	private float[] getLocation(int index) {
		// Maps a grid index to pixels, column first: index 2 * GAME_ROW + 1 gives (MAP_PIX_W, 2 *
		// MAP_PIX_H). The result is the shared _randomLocation array, which the next call
		// overwrites.
		float _x ,_y;
		_x =  (index%Constants.GAME_ROW) * Constants.MAP_PIX_W;
		_y =  (index/Constants.GAME_ROW) * Constants.MAP_PIX_H;
		_randomLocation[0] = _x;
		_randomLocation[1] = _y;
		
		return _randomLocation;
	}

	public synchronized void update() {
		for (int i = _elementsList.size() - 1; i >= 0; i--) {
			_elementsList.get(i).update();
		}
	}

	public synchronized void draw(GL10 gl) {
		// Once the help script has ended nothing is drawn. Otherwise the all-bomb pass replaces
		// the normal pass, and after the all-bomb effect has ended neither is drawn.
		if(!_help_over){
		//绘制全部炸掉效果
		if(_allBomb) {
			
			drawAllBomb(gl);
		}else{
			//绘制普通状态砖块
			if(!_allBombOver){
				drawElements(gl);
				}
			}
		}
	}

	/**
	 * @param gl
	 * 从最后一个元素开始依次炸掉
	 */
	private void drawAllBomb(GL10 gl) {
		// Without a time-up the elements detonate one by one from the end of the list. With a
		// time-up they all burst at once.
		if(!_timeUp){
		
			// _isGameOver is true only on the first frame of a sequence, or again after clear. It
			// starts the countdown at the last element.
			if(_isGameOver){
			_bombIndex = _elementsList.size() - 1;
			//游戏中绘制状态
			_elementsList.get(_bombIndex)._startBombTime = _game.getGameTime();
			_isGameOver = false;
			}
			if(_bombIndex < 0 || _bombIndex >= _elementsList.size()) {
				// do nothing
			}else {
				// Each time more than _bombSpanTime of game time has passed, the element at
				// _bombIndex turns from Normal to AllBomb and the next lower element starts its
				// own wait. With 4 elements the index steps 3, 2, 1, 0, -1.
				if((_game.getGameTime() - _elementsList.get(_bombIndex)._startBombTime) > _bombSpanTime) {
				
					if(_elementsList.get(_bombIndex)._elementsStatus == ElementsStatus.Normal) {
						_elementsList.get(_bombIndex)._elementsStatus = ElementsStatus.AllBomb;
					}
					_bombIndex--;
					if(_bombIndex >= 0)
					_elementsList.get(_bombIndex)._startBombTime = _game.getGameTime();
		    	}
				// Normal elements the countdown has not reached yet are still drawn with
				// drawTouched.
				for(int i = _bombIndex; i >= 0; i--) {
					if(_elementsList.get(i)._elementsStatus == ElementsStatus.Normal)
					_elementsList.get(i).drawTouched(gl);
				}
			}
			// AllBomb elements keep playing their burst until their own _bomb_over flag is set.
			for(int i = 0; i < _elementsList.size(); i ++) {
				if(_elementsList.get(i)._elementsStatus == ElementsStatus.AllBomb && !_elementsList.get(i)._bomb_over) {
					_elementsList.get(i).drawBomb(gl);
				}
			}
			// After the countdown passes the first element, the code waits _lastBombSpanTime, then
			// bursts the Touched elements too and raises _TowerBomb. The early return keeps them
			// from also being drawn normally.
			if(_bombIndex == -1) {
			if(_lastTime) {
					_lastTime = false;
				_lastStartTime = _game.getGameTime();
			}
				if((_game.getGameTime() - _lastStartTime) > _lastBombSpanTime) {

					
					for(int i = 0; i < _elementsList.size(); i ++) {
						if(_elementsList.get(i)._elementsStatus == ElementsStatus.Touched) {
						_elementsList.get(i)._lastBomb = true;
						_elementsList.get(i).drawBomb(gl);
					}}
			_TowerBomb = true;
				return;
				}
			}
			// Until then, Touched elements, which the countdown never switches, stay drawn
			// normally.
			for(int i = 0; i < _elementsList.size(); i ++) {
				if(_elementsList.get(i)._elementsStatus == ElementsStatus.Touched) {
					_elementsList.get(i).drawNormal(gl);
				}
			}
		}else {
			drawAllBombWithTimeUp(gl);
		}
	}
			

	/**
	 * @param gl
	 * 时间停顿后全部炸掉
	 */
	private void drawAllBombWithTimeUp(GL10 gl){
		
		// Every element bursts each frame until updateDrawAllBomb sees more than 250 of game time
		// and ends the game.
		updateDrawAllBomb();
		for(int i = 0; i < _elementsList.size(); i ++) {
			_elementsList.get(i).drawBomb(gl);
		}

	}
	/**
	 * 全部炸掉效果持续一段时间后结束游戏
	 */
	private void updateDrawAllBomb() {
		// The start time is taken on the first call only. Resetting _start_all_bomb at the end
		// lets the next time-up take a fresh start time.
		if(_start_all_bomb) {
			_start_all_bomb = false;
			_start_all_bomb_time = _game.getGameTime();
		}
		if((_game.getGameTime() - _start_all_bomb_time) > 250) {
			_start_all_bomb = true;
			_game.endGame();
			
			// Once set, draw skips every pass and the next setQuestion only empties the field.
			_allBombOver = true;
		}
	}

	/**
	 * @param gl
	 *按照3种状态进行绘制
	 */
	private void drawElements(GL10 gl) {
		for (int i = 0; i < _elementsList.size(); i++) {
			drawElements(gl, i);
		}
	}
	/**
	 * @param gl
	 * 一个个按状态进行绘制
	 */
	private void drawElements(GL10 gl, int i) {
		// _game._isElementBomb picks the bomb pass for every element in the current frame.
		if(_game._isElementBomb) {
			//绘制点击效果
			drawBomb(gl, i);
		}else{
			//绘制普通态
			drawNormal(gl, i);
		}
	}
	/**
	 * @param gl
	 * @param i
	 */
	private void drawNormal(GL10 gl, int i) {
		// Touched elements are drawn only until a bomb pass has run, because drawBomb sets
		// _afterElementMove and only setAfterElementMove clears it. Bomb elements are not drawn,
		// and every other element uses drawTouched.
		if (_elementsList.get(i)._elementsStatus == ElementsStatus.Touched) {
			if (!_afterElementMove) {
				_elementsList.get(i).setElementTouchedAnimFlag(true,false);
				_elementsList.get(i).drawNormal(gl);
				
			}
		}else if (_elementsList.get(i)._elementsStatus == ElementsStatus.Bomb) {
			//消除状态的元素不绘制
		}
		else{
			// 优化bezier line，walk过的line不会重新绘制
			_elementsList.get(i).setStopBezierLine(false);
			_elementsList.get(i).drawTouched(gl);
		}
	}
	/**
	 * @param gl
	 * @param i
	 */
	private void drawBomb(GL10 gl, int i) {
		// Bomb elements play their burst. Every other element is drawn with its touch animation
		// flag off.
		if(_elementsList.get(i)._elementsStatus == ElementsStatus.Bomb) {
			_elementsList.get(i).drawBomb(gl);
		}else {
			_elementsList.get(i).setElementTouchedAnimFlag(false,false);
			_elementsList.get(i).drawTouched(gl);
		}
		_afterElementMove = true;
	}

	
	/**
	 * @param _x
	 * @param _y
	 * 触摸点击除最后一砖块消行效果以外的所有点击动作
	 */
	public synchronized boolean setTouchLocation(float _x, float _y) {
		//是否接触到元素，默认为false
		boolean touched = false;
		//全部炸掉状态时
		if(_allBomb) {
			return touched;
		}
		if(_game.getBeforeBonusGameFlag()) {
			return touched;
		}
		// Every element under the point is toggled, not only the first. Touched goes back to
		// Normal and leaves _touchedList. Any state except Bomb becomes Touched, joins the list
		// and triggers an answer check. The result is true if any element was hit, even one in
		// Bomb state.
		for (int i = 0; i < _elementsList.size(); i++) {
			if (_elementsList.get(i).isTouched(_x, _y)) {
				// 接触到元素
				touched = true;
				//可消行状态时
				if (_elementsList.get(i)._elementsStatus == ElementsStatus.Touched) {
					// 播放取消点击音乐
					_elementsList.get(i)._elementsStatus = ElementsStatus.Normal;
					_touchedList.remove(_elementsList.get(i));
					GameActivity.playSound(Sounds.Cancle);
					//消行时状态
				} else if (_elementsList.get(i)._elementsStatus != ElementsStatus.Bomb) {
					// 播放点击音乐
					GameActivity.playSound(Sounds.Touched);
					_elementsList.get(i)._elementsStatus = ElementsStatus.Touched;
					_touchedList.add(_elementsList.get(i));
					_game.getAnswer().Check();
					touched = true;
				}
				
			}
		}
		return touched;
	}

	public Vector<Elements> getTouchedList() {
		return _touchedList;
	}

	public synchronized void cleanTouchedList() {
		_touchedList.clear();
	}
	
	/**
	 * Walks backwards so that removing an entry does not shift one not yet visited. Each Bomb
	 * element goes back to the cache.
	 */
	public synchronized void removeTreasureList(){
		int count = _elementsList.size();
		for (int i = count - 1; i >= 0; i--) {
			if (_elementsList.get(i)._elementsStatus == ElementsStatus.Bomb) {
				_elementCache.free(_elementsList.get(i));
				_elementsList.remove(i);
			}
		}
	}

	/**
	 * Resets the all-bomb sequence so the next one starts again from the last element. It also
	 * sets the question count, and so the level, back to 0 and frees every element.
	 */
	public synchronized void clear() {
		_isGameOver = true;
		_timeUp = false;
		_bombIndex = 0;
		_lastTime = true;
		_TowerBomb = false;
		_questionCount = 0;
		cleanElementsList();
	}

	/**
	 * Every element is returned to the cache before the list is emptied; _touchedList is left as
	 * it is.
	 */
	public synchronized void cleanElementsList() {
		for(int i = 0 ; i < _elementsList.size(); i++){
			_elementCache.free(_elementsList.get(i));
		}
		_elementsList.clear();
	}

	/**
	 * The level rises every 13 questions: 12 gives 0, 13 gives 1, 26 gives 2.
	 */
	public int getLevel() {
		return _questionCount / 13;
	}
	

	/**
	 * Rolls 0 to 99 and picks one of the bands 1-3, 4-6 or 7-9, and higher levels shrink the low
	 * band. At level 0, rolls 0-40 give 1-3 and 41-70 give 4-6. At level 4 (square root 2) the
	 * limits fall to 20 and 60, so 1-3 comes up 21 times in 100.
	 */
	public int getRandomNum(int level) {
		
		int chance;
		chance = _random.nextInt(100);
		int number = 0;
		if (chance <= 40 - Math.sqrt(level) * 10) {
			number = _random.nextInt(3) + 1;
		} else if (chance <= 70 - Math.sqrt(level) * 5) {
			number = _random.nextInt(3) + 4;
		} else {
			number = _random.nextInt(3) + 7;
		}
		return number;
	}
	
	/**
	 * @return
	 * TypeAndValue
	 */
	public synchronized TypeAndValue getAnswer() {
		
		// The count rises before the level is read, so the first question is asked at count 1. A
		// help retry cancels the increment, so the same scripted step is answered again.
		_questionCount ++;
		if(_game._isRetryForHelp){
		_questionCount --;
		}
		if(_help){
			_answer = new TypeAndValue();
			// Each scripted answer matches the elements setElementsForHelp lays out for the same
			// step. Step 1 is fire 8 + 4 = 12; step 3 is 8 + 2 + 2 across three types, hence
			// NO_TYPE.
			switch (_questionCount) {
			
			case 1:
				//分别为同一类型的12和8
				_answer._type = Constants.FIRE;
				_answer._value = 12;
				break;
			// Steps 2 and 4 ask for the lone fire 8. In step 2 an earth 8 sits beside it, and in
			// step 4 a fire 9 whose sum with 8 overshoots. Step 5 is fire 8 plus wind 4.
			case 2:
				_answer._type = Constants.FIRE;
				_answer._value = 8;
				break;
			case 3:
				//分别为2 2 8的三个类型
				_answer._type = Constants.NO_TYPE;
				_answer._value = 12;
				break;
			case 4:
				_answer._type = Constants.FIRE;
				_answer._value = 8;
				break;
			case 5:
				_answer._type = Constants.NO_TYPE;
				_answer._value = 12;
				break;
			default:
				break;
			}
			return _answer;
		}
		// Outside help mode the helper builds the answer from the elements now on the field, at
		// the current level.
		_answer = _questionHelper.getQuestion(_elementsList, getLevel());
		return _answer;
	}

	
	/**
	 * @return
	 * 0 答案正确，1 类型不符或数值超出，2 尚未吻合
	 */
	public synchronized int checkNumber(TypeAndValue _answer) {
		// The type check comes first, and a mismatch leaves the sum at 0 and yields 1. With a
		// matching type the touched values are summed. For answer fire 12, touched fire 8 and 4
		// give 0, turn to Bomb and raise the score flag, while fire 8 and 9 sum to 17, over 12,
		// giving 1. An empty touched list sums to 0 and never counts as correct.
		int tempAnswer = 0;
		//点选砖块不吻合时
		int checkResult = 2;
		// 检查类型是否一致
		if(checkType(_answer)){
			for (int i = 0; i < _touchedList.size(); i++) {
				tempAnswer += _touchedList.get(i)._value;
			}
			if (tempAnswer == _answer._value && tempAnswer != 0) {
				// 本题正确答案
				checkResult = 0;
				_locationManager.setLocationInf(_touchedList);
				for (int i = 0; i < _elementsList.size(); i++) {
					if (_elementsList.get(i)._elementsStatus == ElementsStatus.Touched) {
						_elementsList.get(i)._elementsStatus = ElementsStatus.Bomb;
					}
				}
				setRiseScoreFlag(true);
				
			}
		}
		else{
			checkResult = 1;
		}
		if(tempAnswer > _answer._value) {
			checkResult = 1;
		}
		return checkResult;
	}
	

	public void setRiseScoreFlag(boolean b) {
		_riseScoreFlag = b;
	}
	public boolean getRiseScoreFlag() {
		return _riseScoreFlag;
	}
	private boolean checkType(TypeAndValue _answer) {
		boolean _checkType = true;
		// NO_TYPE accepts any mix of types, and an empty touched list also passes.
		if (_answer._type != Constants.NO_TYPE) {
			for (int i = 0; i < _touchedList.size(); i++) {
				if (_touchedList.get(i)._type != _answer._type)
					_checkType = false;
			}
		} else
			_checkType = true;
		return _checkType;
	}
	public int getTouchedListSize() {
		return _touchedList.size();
	}
	public void setAfterElementMove() {
		_afterElementMove = false;
	}
	/**
	 * Recounts the types on the field and flags each absent type with 20 in _missingFlags. With
	 * none or one type missing the scope stays as it is. With two or three missing, slots are
	 * rewritten so new elements can bring the missing types back.
	 */
	private void randomAddScope() {
		int count = 0;
			for(int i = 0; i < _elementCount.length; i ++) {
				_elementCount[i] = 0;
			}
			for(int i = 0; i < _elementsList.size(); i ++){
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
			int[] _missingFlags = new int[Constants.ELEMENTS_TYPE];
			for(int i = 0; i < _elementCount.length; i ++) {
				if(_elementCount[i] == 0){
					count ++;
					_missingFlags[i] = 20;
				}
			}
			switch (count) {
			case 0:
				break;
			case 1:
				break;
			case 2:
				changeForTwo(_missingFlags);
				break;
			case 3:
				changeForThree(_missingFlags);
				break;
			default:
				break;
			}
		
	}
	/**
	 * @param missingFlags
	 * 三个类型无时，改变范围的方法
	 */
	private void changeForThree(int[] missingFlags) {
		// Collects the three missing types and keeps the last scope slot whose type is on the
		// field, or slot 0 if none is. The other two slots get two different missing types;
		// lastPick starts at 20, outside 0-2, so the first pick never repeats. Example: with only
		// fire on the field and scope {EARTH, FIRE, WIND}, slot 1 stays fire and slots 0 and 2 get
		// two distinct types from earth, water and wind.
		int[] missingTypes = new int[3];
		int lastMissing = -1;
		
		for(int i = 0; i < missingFlags.length; i ++) {
			if(missingFlags[i] == 20) {
				lastMissing++;
				missingTypes[lastMissing] = i;
			}
		}
		
		int keptSlot = 0;
		for(int i = 0; i < _randomScope.length; i ++) {
			if(_randomScope[i] != missingTypes[0] && _randomScope[i] != missingTypes[1] && _randomScope[i] != missingTypes[2]) {
				keptSlot = i;
			}
		}
		
		int lastPick = 20;
		for(int i = 0; i < _randomScope.length; i ++){
		if(i != keptSlot) {
			int pick = _random.nextInt(3);
			while(lastPick == pick) {
				pick = _random.nextInt(3);
			}
			lastPick = pick;
			_randomScope[i] = missingTypes[lastPick];
		}
		}
	}
	
	/**
	 * @param missingFlags
	 * void
	 * 两个类型无时，改变范围的方法
	 */
	private void changeForTwo (int[] missingFlags) {
		// Rewrites only the first scope slot that holds a missing type, using one of the two
		// missing types at random, possibly the one it already held. Scope {EARTH, WATER, WIND}
		// with water and wind missing rewrites slot 1 to water or wind, so {EARTH, WIND, WIND} can
		// result.
		int[] missingTypes = new int[2];
		int lastMissing = -1;
		
		for(int i = 0; i < missingFlags.length; i ++) {
			if(missingFlags[i] == 20) {
				lastMissing++;
				missingTypes[lastMissing] = i;
			}
		}
		
		for(int i = 0; i < _randomScope.length; i ++) {
			if(_randomScope[i] == missingTypes[0] || _randomScope[i] == missingTypes[1]){
				_randomScope[i] = missingTypes[_random.nextInt(2)];
				break;
			}
		}
	}
	
	/**
	 * 随机选取三种元素类型作为范围
	 */
	private void newRandomScope() {
		// Each of the four choices leaves out one type, so a fresh scope always holds three
		// distinct types.
		switch (_random.nextInt(4)) {
		case 0:
			_randomScope[0] = Constants.EARTH;
			_randomScope[1] = Constants.WATER;
			_randomScope[2] = Constants.WIND;
			break;
		case 1:
			_randomScope[0] = Constants.FIRE;
			_randomScope[1] = Constants.WATER;
			_randomScope[2] = Constants.WIND;
			break;
		case 2:
			_randomScope[0] = Constants.EARTH;
			_randomScope[1] = Constants.FIRE;
			_randomScope[2] = Constants.WIND;
			break;
		case 3:
			_randomScope[0] = Constants.EARTH;
			_randomScope[1] = Constants.WATER;
			_randomScope[2] = Constants.FIRE;
			break;
		}
	}
	/**
	 * Restarts the help script from step 0, lets drawing resume, and rearms the time-up start
	 * time.
	 */
	public void setHelp(boolean b) {
		_help_over = false;
		_count_for_help = 0;
		_help = b;
		_start_all_bomb = true;
	}
	public boolean getLastBomb(){
		return _TowerBomb;
	}
	public void setTowerBomb(boolean b)
	{
		_TowerBomb =b;
	}
	/**
	 * Switches every element straight to its final burst and raises _TowerBomb.
	 */
	public synchronized void setForHelp(){
		for (int i = 0; i < _elementsList.size(); i++) {
			_elementsList.get(i)._lastBomb = true;
			_elementsList.get(i)._elementsStatus = ElementsStatus.AllBomb;
		}
		_TowerBomb = true;
	}
	private int[] setElementsForHelp(int[] _randomType, int[] _randomValue, Vector<Integer> newIndex){
		//count_for_help以现在创建出的最大元素计数
		_count_for_help ++;
		// A help retry cancels the step increment, so the same step's layout is built again.
		if(_game._isRetryForHelp){
		_count_for_help--;
			}
		_game.setHelpWrong(false);
		_game.setTowerBomb(false);
		_game.setCountForHelp(_count_for_help);
		// Steps 1 to 5 each empty the field and the touched list and set fixed types and values
		// for the first slots. Elements are then created only for as many slots as newIndex holds.
		if(_count_for_help < 6) {
			switch (_count_for_help) {
				case 1:
					cleanElementsList();
					_touchedList.clear();
					_game.setTowerTouched();
					_randomType[0] = Constants.FIRE;
					_randomType[1] = Constants.FIRE;
					_randomValue[0] = 8;
					_randomValue[1] = 4;
					break;
				case 2:
					cleanElementsList();
					_touchedList.clear();
					_game.setTowerTouched();
					Constants.GAME_OVER = false;
					_game._isGameOver = false;
					_randomType[0] = Constants.EARTH;
					_randomValue[0] = 8;
					_randomType[1] = Constants.FIRE;
					_randomValue[1] = 8;
					break;
				case 3:
					cleanElementsList();
					_touchedList.clear();
					_game.setTowerTouched();
					_randomType[0] = Constants.FIRE;
					_randomType[1] = Constants.WIND;
					_randomType[2] = Constants.WATER;
					_randomValue[0] = 8;
					_randomValue[1] = 2;
					_randomValue[2] = 2;
					break;
				case 4:
					cleanElementsList();
					_touchedList.clear();
					_game.setTowerTouched();
					Constants.GAME_OVER = false;
					_game._isGameOver = false;
					_randomType[0] = Constants.FIRE;
					_randomType[1] = Constants.FIRE;
					_randomValue[0] = 8;
					_randomValue[1] = 9;
					break;
				case 5:
					cleanElementsList();
					_touchedList.clear();
					_game.setTowerTouched();
					_game.getTower().setGameMode(3);
					Constants.GAME_OVER = false;
					_game._isGameOver = false;
					_randomType[0] = Constants.FIRE;
					_randomType[1] = Constants.WIND;
					_randomValue[0] = 8;
					_randomValue[1] = 4;
					break;
				default:
					break;
			
			}
			

			for(int i = 0; i < newIndex.size(); i ++){
				Elements element = null;
				//放入location中
				float location[] = getLocation(newIndex.get(i));
				switch (_randomType[i]) {
				case Constants.FIRE:
					element =  _elementCache.get(Fire.class, location, _randomValue[i]);
					break;
				case Constants.EARTH:
					element = _elementCache.get(Earth.class, location, _randomValue[i]);
					break;
				case Constants.WATER:
					element = _elementCache.get(Water.class, location, _randomValue[i]);
					break;
				case Constants.WIND:
					element = _elementCache.get(Wind.class, location, _randomValue[i]);
					break;
				default:
					break;
				}
				if(element != null) {
				_elementsList.add(element);
				}
		}
			return _randomType;
	}

	// Past step 5 the script ends. The field is emptied, drawing stops through _help_over, the
	// first-run preference is turned off, and null is returned, which setQuestion does not read in
	// help mode.
	_game.setHelpButtonCheck(true);
	cleanElementsList();
	_help_over =true;
	Preference.setFirst(_game.getContext(), false);
	
	return null;
}

	public synchronized void reSetElements(){
		for(int i = 0; i < _elementsList.size(); i ++) {
			_elementsList.get(i).setElementsScale(0f);
			_elementsList.get(i).setScaleCount(0f);
		}
	}
	}
