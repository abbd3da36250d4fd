/*
 * Spawns, draws and retires the touchable bonus elements. setQuestion turns cell indices from the
 * location manager into pixel positions and random types, and takes matching elements from
 * BonusElementCache into _elementsList. setTouchLocation marks elements under a touch as Touched,
 * records them in _touchedList and reports each one to the game's answer. draw and the remove
 * methods return finished elements to the cache and, for Dead ones, release their cell in the
 * location manager. Every method that changes _elementsList, except setQuestion, is synchronized
 * on this object.
 */
package com.melverio.game.mathmagic.sprite.bonusSprite;

import com.melverio.game.mathmagic.game.BonusGame;
import com.melverio.game.mathmagic.game.GLTextures;
import com.melverio.game.mathmagic.game.GameActivity;
import com.melverio.game.mathmagic.global.Constants;
import com.melverio.game.mathmagic.global.Sounds;

import java.util.Random;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class BonusQuestioner {
    private Vector<BonusElements> _elementsList = new Vector<BonusElements>();
    private Vector<BonusElements> _touchedList = new Vector<BonusElements>();
    private BonusGame _bonusGame;
    /**
     * Shared output buffer of getLocation, overwritten on every call.
     */
    private float[] _randomLocation = new float[2];
    private Random _random = new Random();
    private BonusLocationManager _bonusLoactionManager;
    private BonusElementCache _bonusElementCache;
    private boolean _riseScoreFlag = false;
    private BonusAnswer _bonusAnswer;
    /**
     * Result of the last check(), which setTouchLocation reads after the call.
     */
    boolean _checkResult = false;
    private GLTextures _textures;

	public BonusQuestioner(BonusGame bonusGame, GLTextures textures,
                           BonusAnswer bonusAnswer) {
        _bonusGame = bonusGame;
        _bonusAnswer = bonusAnswer;
        _textures = textures;
        _bonusLoactionManager = _bonusGame.getLocationManager();
        _bonusElementCache = new BonusElementCache(_bonusGame, _textures);
    }

    /**
     * Each cell gets a value from 1 to 9 and a type. A type that matches none of the four element
     * constants yields no element, and that cell stays empty.
     */
    public void setQuestion(Vector<Integer> newIndex) {
        int[] _random_type = getRandomType(newIndex.size(), newIndex);
        for (int i = 0; i < newIndex.size(); i++) {
            BonusElements element = null;
            // location is the same array on every iteration; getLocation refills it before each
            // cache lookup.
            float[] location = getLocation(newIndex.get(i));
            int value = _random.nextInt(9) + 1;
            switch (_random_type[i]) {
                case Constants.FIRE:
                    element = _bonusElementCache.get(BonusFire.class, location,
                            value);
                    break;
                case Constants.EARTH:
                    element = _bonusElementCache.get(BonusEarth.class, location,
                            value);
                    break;
                case Constants.WATER:
                    element = _bonusElementCache.get(BonusWater.class, location,
                            value);
                    break;
                case Constants.WIND:
                    element = _bonusElementCache.get(BonusWind.class, location,
                            value);
                    break;
            }
            if (element != null) {
                _elementsList.add(element);
            }
        }
    }

    /**
     * Each slot holds the game's answer type with probability 6 in 10 (draws 4 to 9); draws 0 to 3
     * are used directly as the type code.
     */
    private int[] getRandomType(int total_number, Vector<Integer> newIndex) {
        int type = _bonusGame.getGameAnswer();
        int[] randomType = new int[total_number];
        for (int i = 0; i < randomType.length; i++) {
            int randomNum = _random.nextInt(10);
            randomType[i] = getRandomBall(type, randomNum);
        }
        return randomType;
    }

    private int getRandomBall(int type, int random) {
        return random > 3 ? type : random;
    }

    /**
     * Reverse of BonusLocationManager.getIndex. % and * bind left to right, so this is (index %
     * GAME_ROW) * MAP_PIX_W. E.g. index GAME_ROW + 3 gives (3 * MAP_PIX_W, MAP_PIX_H), a cell
     * corner that getIndex maps back to the same cell.
     */
    private float[] getLocation(int index) {
        _randomLocation[0] = index % Constants.GAME_ROW * Constants.MAP_PIX_W;
        _randomLocation[1] = (index / Constants.GAME_ROW)
                * Constants.MAP_PIX_H;
        return _randomLocation;
    }

    public synchronized void draw(GL10 gl) {
		// Dead elements are removed before drawing. i-- revisits the slot that the removal shifted
		// the next element into.
		for (int i = 0; i < _elementsList.size(); i++) {
			if (_elementsList.get(i)._elementsStatus == BonusElements.ElementsStatus.Dead) {
				_bonusLoactionManager.removeDead(_elementsList.get(i));
				_bonusElementCache.free(_elementsList.get(i));
				_elementsList.remove(i);
				i--;
			}
		}
		for (int i = 0; i < _elementsList.size(); i++) {
			// Touched elements play their bomb animation and show a score only when their type
			// equals the current answer; all others use drawTouched.
			if (_elementsList.get(i)._elementsStatus == BonusElements.ElementsStatus.Touched) {
				_elementsList.get(i).setStartBombFlag();
				if (_elementsList.get(i)._type == _bonusAnswer.getAnswer()) {
					_elementsList.get(i).drawScore(gl);
				}
				_elementsList.get(i).drawBomb(gl);
			} else {
				_elementsList.get(i).drawTouched(gl);
			}
		}
    }

    public synchronized void update() {
        for (int i = _elementsList.size() - 1; i >= 0; i--) {
            _elementsList.get(i).update();
        }
    }

    /**
     * Returns the live list, which keeps growing until cleanTouchedList.
     */
    public Vector<BonusElements> getTouchedList() {
        return _touchedList;
    }

    /**
     * Returns Touched elements to the cache without releasing their cells; they stay in
     * _touchedList until cleanTouchedList.
     */
    public synchronized void removeTreasureList() {
		for (int i = 0; i < _elementsList.size(); i++) {
			if (_elementsList.get(i)._elementsStatus == BonusElements.ElementsStatus.Touched) {
				_bonusElementCache.free(_elementsList.get(i));
				_elementsList.remove(i);
				i--;
			}
		}
    }

    /**
     * Returns true when any element contains the point, including one already Touched. Reaching an
     * already Touched element ends the scan, so later elements are not checked; untouched ones
     * before it are all marked in this call.
     */
    public synchronized boolean setTouchLocation(float _x, float _y) {
        boolean isHit = false;
        for (int i = 0; i < _elementsList.size(); i++) {
            if (_elementsList.get(i).isTouched(_x, _y)) {
                isHit = true;
                if (_elementsList.get(i)._elementsStatus == BonusElements.ElementsStatus.Touched) {
                    break;
                } else {
                    GameActivity.playSound(Sounds.Touched);
                    _elementsList.get(i)._elementsStatus = BonusElements.ElementsStatus.Touched;
                    _touchedList.add(_elementsList.get(i));
                    check();
                    _bonusGame.getAnswer().Check(_elementsList.get(i),
                            _checkResult);
                }
            }
        }
        return isHit;
    }

    /**
     * _checkResult becomes true if any Touched entry in the whole list, not just the newest, has
     * the game's answer type. setLocationInf receives the full list once per Touched entry. Repeat
     * calls re-block the same cells, and removing a cell already gone from the manager's list
     * changes nothing.
     */
    private boolean check() {
        _checkResult = false;
        for (int i = 0; i < _touchedList.size(); i++) {
            if (_touchedList.get(i)._elementsStatus == BonusElements.ElementsStatus.Touched) {
                if (_touchedList.get(i)._type == _bonusGame.getGameAnswer()) {
                    _checkResult = true;
                }
                _bonusLoactionManager.setLocationInf(_touchedList);
                setRiseScoreFlag(true);
            }
        }
        return _checkResult;
    }

    public void setRiseScoreFlag(boolean b) {
        _riseScoreFlag = b;
    }

    public boolean getRiseScoreFlag() {
        return _riseScoreFlag;
    }

    public void cleanTouchedList() {
        _touchedList.clear();
    }

    public synchronized void removeElement() {
        for (int i = 0; i < _elementsList.size(); i++) {
            // Frees every element flagged _isRemove; i-- keeps the scan from skipping the element
            // shifted into the freed slot.
            if (_elementsList.get(i)._isRemove) {
                _bonusElementCache.free(_elementsList.get(i));
                _elementsList.remove(_elementsList.get(i));
                i--;
            }
        }
    }

    /**
     * Empties both lists without returning their elements to the cache.
     */
    public synchronized void init() {
        _elementsList.clear();
        _touchedList.clear();
    }
}
