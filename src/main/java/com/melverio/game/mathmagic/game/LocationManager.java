/*
 * Tracks which cells of a grid are blocked and places item cells at random free spots for each
 * question, keeping new items apart from existing ones. setQuestioner is the per-question entry
 * point: it rebuilds the map with initMap, re-reserves a block around every item still in
 * _indexList, then draws new cells with getRandomLocation, each of which reserves its own block
 * through changeMapStatus. The number of new cells comes from QuestionDifficultyHelper, except on
 * every 13th question, when the level can only advance once the board is empty. In help mode,
 * fixed cells chosen by question count replace the random draw. setLocationInf turns touched pixel
 * positions back into cells and drops them from _indexList, and clear resets the counter and both
 * lists.
 */
package com.melverio.game.mathmagic.game;

import com.melverio.game.mathmagic.global.Constants;
import com.melverio.game.mathmagic.sprite.Elements;
import com.melverio.game.mathmagic.sprite.GameBackground;
import com.melverio.game.mathmagic.sprite.QuestionDifficultyHelper;
import com.melverio.game.mathmagic.sprite.Questioner;

import java.util.Random;
import java.util.Vector;

public class LocationManager {

	/**
	 * Filled with 0..CELL_NUMBERS-1, so get(location) returns the boxed value of location itself.
	 */
	private Vector<Integer> _allIndexList;

	/**
	 * Cells of every item still on the board; it grows in setQuestioner and shrinks in
	 * setLocationInf.
	 */
	private Vector<Integer> _indexList;

	private Random _random;

	/**
	 * Incremented once per setQuestioner call, decremented when a level pass is held back or a
	 * help step is retried, and zeroed by clear.
	 */
	private int _questionCount;

	private QuestionDifficultyHelper _questionDifficultyHelper;

	private boolean _levelPassingFlag;

	private _square_status[] _map_status = new _square_status[Constants.CELL_NUMBERS];

	private Questioner _questioner;

	/**
	 * Scratch buffer rebuilt by each getRandomLocation call; only its first j entries are valid.
	 */
	private int _freeCells[] = new int[Constants.CELL_NUMBERS];

	private Game _game;
	private GameBackground _gameBackground;
	/**
	 * Cells added by the latest setQuestioner call; it is cleared at the start of each call.
	 */
	private Vector<Integer> _newIndex = new Vector<Integer>();
	private boolean _help = false;

	/**
	 * Until initMap runs, every _map_status entry is null, so getRandomLocation would find no free
	 * cell.
	 */
	public LocationManager(Game game, GameBackground gameBackground) {
		super();
		_allIndexList = new Vector<Integer>();
		_indexList = new Vector<Integer>();
		_random = new Random();
		_questionCount = 0;
		_questionDifficultyHelper = new QuestionDifficultyHelper();
		_levelPassingFlag = false;
		_game = game;
		_gameBackground = gameBackground;

		for (int i = 0; i < Constants.CELL_NUMBERS; i++) {
			_allIndexList.add(i);
		}
	}

	/**
	 * The loops in initMap and getRandomLocation run up to CELL_NUMBERS, so any array set here
	 * needs at least that many entries.
	 */
	public void set_map_status(_square_status[] _map_status) {
		this._map_status = _map_status;
	}

	public _square_status[] get_map_status() {
		return _map_status;
	}

	/**
	 * Normal cells may receive a new item; Employed cells are blocked.
	 */
	public enum _square_status {
		Normal, Employed
	}

	// Resets the 40x24 map and marks the fixed blocked regions as occupied.
	public void initMap() {
		for (int i = 0; i < Constants.CELL_NUMBERS; i++) {
			_freeCells[i] = 0;
		}
		for (int i = 0; i < _map_status.length; i++) {
			_map_status[i] = _square_status.Normal;
		}
		// Index is row * GAME_ROW + column, so i walks rows 0..12 and j walks columns 0..7.
		for (int i = 0; i < 13; i++) {
			for (int j = 0; j < 8; j++) {
				_map_status[i * Constants.GAME_ROW + j] = _square_status.Employed;
			}
		}

		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 2; j++) {
				_map_status[i * Constants.GAME_ROW + 8 + j] = _square_status.Employed;
			}
		}

		// These run after the blocks above, so the two cells are placeable even if a block covered
		// them.
		_map_status[129] = _square_status.Normal;
		_map_status[487] = _square_status.Normal;

		_map_status[10] = _square_status.Employed;

		// Every cell from index 840 to the end of the map is blocked.
		for (int i = 840; i < Constants.CELL_NUMBERS; i++) {
			_map_status[i] = _square_status.Employed;
		}

		// Blocks columns 37 onward in every row.
		for (int i = 0; i < Constants.GAME_COLUMN; i++) {
			for (int j = 37; j < Constants.GAME_ROW; j++) {
				_map_status[i * Constants.GAME_ROW + j] = _square_status.Employed;
			}
		}

		for (int i = 16; i < 21; i++) {
			for (int j = 31; j < 37; j++) {
				_map_status[i * Constants.GAME_ROW + j] = _square_status.Employed;
			}
		}

		for (int i = 16; i < 21; i++) {
			for (int j = 0; j <= 10; j++) {
				_map_status[i * Constants.GAME_ROW + j] = _square_status.Employed;
			}
		}
	}

	/**
	 * Scans the whole map, collects the Normal cells, picks one uniformly and reserves the block
	 * around it before returning it. Because of that reservation, successive calls in one question
	 * keep items apart.
	 */
	private int getRandomLocation() {
		int j = 0;
		for (int i = 0; i < Constants.CELL_NUMBERS; i++) {
			if (_map_status[i] == _square_status.Normal) {
				_freeCells[j++] = i;
			}
		}
		// NO_LOCATION (1000) is outside the grid and means that no free cell is left.
		if (j == 0) {
			return Constants.NO_LOCATION;
		}
		// j is at least 1 here, so nextInt(j) returns 0..j-1.
		int randomIndex = _random.nextInt(j);

		changeMapStatus(_freeCells[randomIndex]);
		return _freeCells[randomIndex];
	}

	/**
	 * Integer division turns pixels into a column and a row, e.g. x = 2.5 * MAP_PIX_W gives column
	 * 2.
	 */
	private int getIndex(float _x, float _y) {
		int x = (int) (_x / Constants.MAP_PIX_W);
		int y = (int) (_y / Constants.MAP_PIX_H);
		return y * Constants.GAME_ROW + x;
	}

	/**
	 * Shares its lock with setLocationInf and clear. Returns the GameBackground level flag, which
	 * this method only sets to true.
	 */
	public synchronized boolean setQuestioner(Questioner questioner,
			Vector<Elements> touchedList) {

		_questioner = questioner;
		_newIndex.clear();

		// The map is rebuilt from scratch, so blocks left over from removed items disappear.
		initMap();

		_questionCount++;
		if (!_help) {
			// True on questions 13, 26, 39 and so on.
			if (_questionCount % 13 == 0) {// setting
											// which
											// count
											// can
											// move
											// to
											// next
											// level
				_levelPassingFlag = true;
			} else {
				_levelPassingFlag = false;
			}

			int randomNumber;
			if (_levelPassingFlag) {
				// Makes newItemCount 0 on a passing question, so no items are added unless the
				// board is empty.
				randomNumber = _indexList.size();
			} else {
				randomNumber = _questionDifficultyHelper
						.getRandomNumber(_questionCount);
			}

			int newItemCount = randomNumber - _indexList.size();

			if (_levelPassingFlag) {
				if (_indexList.size() == 0) {
					_gameBackground.setLevelFlag(true);
					newItemCount = _questionDifficultyHelper
							.getRandomNumber(_questionCount);
				} else {
					// Holds the pass back: with count 13 and two items left, it drops to 12, so
					// the next call is 13 again and the check repeats until the board is cleared.
					_questionCount--;
				}
			} else if (newItemCount < 1) {
				// Happens when the helper asks for no more items than are already on the board,
				// e.g. 3 requested with 4 present gives -1; in that case 0 or 1 new items are
				// added.
				newItemCount = _random.nextInt(2);
			}

			// Existing items reserve their blocks first, so new items cannot be drawn next to
			// them.
			for (int i = 0; i < _indexList.size(); i++) {
				changeMapStatus(_indexList.get(i));
			}

			int location;
			for (int i = 0; i < newItemCount; i++) {
				location = getRandomLocation();
				// The map is full; fewer items than requested are added.
				if (location == Constants.NO_LOCATION) {
					break;
				}
				_newIndex.add(_allIndexList.get(location));
				_indexList.add(_allIndexList.get(location));
			}

			_questioner.removeTreasureList();
		} else {
			if (_game._isRetryForHelp) {
				_questionCount--;
			}
			// In help mode no random cells are drawn and no blocks are reserved, so the map stays
			// as initMap left it.
			setQuestionForHelp(touchedList, _questionCount);
		}
		return _gameBackground.getLevelFlag();

	}

	/**
	 * Adds fixed cells for question counts 1 to 5; any other count adds nothing.
	 */
	private void setQuestionForHelp(Vector<Elements> touchedList,
			int questionCount) {
		switch (questionCount) {
		case 1:
			_newIndex.add(_allIndexList.get(92));
			_indexList.add(_allIndexList.get(92));
			_newIndex.add(_allIndexList.get(66));
			_indexList.add(_allIndexList.get(66));
			_questioner.removeTreasureList();
			break;
		case 2:
			_newIndex.add(_allIndexList.get(92));
			_indexList.add(_allIndexList.get(92));
			_newIndex.add(_allIndexList.get(104));
			_indexList.add(_allIndexList.get(104));
			_questioner.removeTreasureList();
			break;
		case 3:
			_newIndex.add(_allIndexList.get(171));
			_indexList.add(_allIndexList.get(171));
			_newIndex.add(_allIndexList.get(139));
			_indexList.add(_allIndexList.get(139));
			_newIndex.add(_allIndexList.get(187));
			_indexList.add(_allIndexList.get(187));
			_questioner.removeTreasureList();
			break;
		case 4:
			_newIndex.add(_allIndexList.get(131));
			_indexList.add(_allIndexList.get(131));
			_newIndex.add(_allIndexList.get(143));
			_indexList.add(_allIndexList.get(143));
			_questioner.removeTreasureList();
			break;
		case 5:
			_newIndex.add(_allIndexList.get(175));
			_indexList.add(_allIndexList.get(175));
			_newIndex.add(_allIndexList.get(185));
			_indexList.add(_allIndexList.get(185));
			_questioner.removeTreasureList();
			break;

		default:
			break;
		}
	}

	/**
	 * Each touched element's pixel position is converted to its cell, which is blocked and removed
	 * from the live items.
	 */
	public synchronized void setLocationInf(Vector<Elements> _touchedList) {
		for (int i = 0; i < _touchedList.size(); i++) {
			float x = _touchedList.get(i).getX();
			float y = _touchedList.get(i).getY();
			int index = getIndex(x, y);
			changeMapStatus(index);
			// Integer.valueOf selects remove(Object), which deletes the first equal cell;
			// remove(int) would delete by position. An absent cell leaves the list unchanged.
			_indexList.remove(Integer.valueOf(index));
		}
	}

	// Marks the 11x11 block centred on the given cell as occupied, clipped at
	// the map edges.
	private void changeMapStatus(int cell) {
		// These flags are never reset inside the loops. For a cell in rows 5..18 and columns
		// 5..34, both are set on the first pass, and the full block then starts at cell - 205
		// (e.g. cell 250, row 6, column 10, gives top-left 45).
		boolean flag = false;
		boolean flag2 = false;
		for (int i = 0; i < 11; i++) {
			for (int j = 0; j < 11; j++) {

				// Top rows 0..4: the block starts at row 0, column-5 and covers i < row+6 rows.
				// E.g. row 2, column 10 covers rows 0..7, columns 5..15.
				if (cell / Constants.GAME_ROW < 5) {
					if (i < cell / Constants.GAME_ROW + 6) {
						_map_status[cell - (cell / Constants.GAME_ROW * Constants.GAME_ROW + 5)
								+ i * Constants.GAME_ROW + j] = _square_status.Employed;
					}
				} else {
					// Rows 19 and 20 cover only 10 or 9 rows, so the block stops at the map
					// bottom.
					if (cell / Constants.GAME_ROW == 19) {
						if (i < 10 && j < 36 - cell % Constants.GAME_ROW + 9) {
							// Columns below 5 start the block at column 0 instead of column-5.
							if (cell % Constants.GAME_ROW < 5) {
								_map_status[cell
										- (cell % Constants.GAME_ROW + 200) + i * Constants.GAME_ROW + j] = _square_status.Employed;
							} else {
								_map_status[cell - 205 + i * Constants.GAME_ROW + j] =  _square_status.Employed;
							}
						}
					} else if (cell / Constants.GAME_ROW == 20) {
						if (i < 9 && j < 36 - cell % Constants.GAME_ROW + 9) {
							if (cell % Constants.GAME_ROW < 5) {
								_map_status[cell
										- (cell % Constants.GAME_ROW + 200) + i * Constants.GAME_ROW + j] = _square_status.Employed;
							} else {
								_map_status[cell - 205 + i * Constants.GAME_ROW + j] = _square_status.Employed;
							}
						}
					} else {
						flag = true;
					}
				}

				// Left columns 0..4 limit the width to j < column+6 and the height to i < 29-row.
				if (cell % Constants.GAME_ROW < 5) {
					if (j < cell % Constants.GAME_ROW + 6
							&& i < 20 - cell / Constants.GAME_ROW + 9) {
						_map_status[cell - (cell % Constants.GAME_ROW + 200) + i
								* Constants.GAME_ROW + j] = _square_status.Employed;
					}
				} else {
					// Columns 35 and 36 limit the width to 10 or 9 columns, so the block stops at
					// the map's right side.
					if (cell % Constants.GAME_ROW == 35) {
						if (j < 10) {
							if (cell / Constants.GAME_ROW < 5) {
								if (i < cell / Constants.GAME_ROW + 6) {
									_map_status[cell
											- (cell / Constants.GAME_ROW * Constants.GAME_ROW + 5) + i
											* Constants.GAME_ROW + j] = _square_status.Employed;
								}
							} else {
								if (i < 20 - cell / Constants.GAME_ROW + 9) {
									_map_status[cell - 205 + i * Constants.GAME_ROW + j] = _square_status.Employed;
								}
							}
						}
					} else if (cell % Constants.GAME_ROW == 36) {
						if (j < 9) {
							if (cell / Constants.GAME_ROW < 5) {
								if (i < cell / Constants.GAME_ROW + 6) {
									_map_status[cell
											- (cell / Constants.GAME_ROW * Constants.GAME_ROW + 5) + i
											* Constants.GAME_ROW + j] = _square_status.Employed;
								}
							} else {
								if (i < 20 - cell / Constants.GAME_ROW + 9) {
									_map_status[cell - 205 + i * Constants.GAME_ROW + j] = _square_status.Employed;
								}
							}
						}
					} else {
						flag2 = true;
					}
				}

				// Only cells clear of every edge case reach this branch, which writes the full
				// 11x11 block.
				if (flag && flag2) {
					_map_status[cell - 205 + i * Constants.GAME_ROW + j] = _square_status.Employed;
				}
			}
		}
	}

	/**
	 * Returns the live Vector, which the next setQuestioner call clears.
	 */
	public Vector<Integer> getNewQuestion() {
		return _newIndex;
	}

	/**
	 * Only the counter, map and lists are reset; _help and _levelPassingFlag keep their values.
	 */
	public synchronized void clear() {
		_questionCount = 0;
		initMap();
		_newIndex.clear();
		_indexList.clear();
	}

	public void setHelp(boolean b) {
		_help = b;
	}
}
