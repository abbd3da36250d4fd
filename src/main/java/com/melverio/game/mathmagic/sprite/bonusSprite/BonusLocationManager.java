/*
 * Chooses spread-out grid cells for bonus elements and tracks which cells are in use. _map_status
 * marks each cell Normal (free) or Employed (blocked). initMap blocks fixed regions, and
 * changeMapStatus blocks an 11x11 area around a cell. getRandomLocation draws a random free cell
 * and blocks its area, so later picks land outside it. Each setQuestioner call rebuilds the map,
 * re-blocks the cells listed in _indexList and adds its new picks to _indexList and _newIndex,
 * which callers read through getNewQuestion. setLocationInf and removeDead map an element's pixel
 * position back to its cell and drop that cell from _indexList.
 */
package com.melverio.game.mathmagic.sprite.bonusSprite;

import com.melverio.game.mathmagic.game.BonusGame;
import com.melverio.game.mathmagic.global.Constants;

import java.util.Random;
import java.util.Vector;

public class BonusLocationManager {
	/**
	 * Normal cells can receive a new pick; Employed cells are blocked, either by a fixed region or
	 * by the area around a chosen cell.
	 */
	public enum _square_status {
		Normal, Employed
	};

	// Grid of 40 columns by 24 rows
	private _square_status[] _map_status = new _square_status[Constants.CELL_NUMBERS];
	/**
	 * Holds 0 to CELL_NUMBERS - 1 in order, so get(i) returns i boxed as an Integer.
	 */
	private Vector<Integer> _allIndexList = new Vector<Integer>();
	/**
	 * Cells of elements currently on the board. They are kept across rounds until setLocationInf,
	 * removeDead or clear drops them.
	 */
	private Vector<Integer> _indexList = new Vector<Integer>();
	private Random _random = new Random();
	/**
	 * Scratch buffer for getRandomLocation; only the first freeCount entries of the current call
	 * are meaningful.
	 */
	private int[] _freeCells = new int[Constants.CELL_NUMBERS];
	/**
	 * Cells added by the latest setQuestioner call only; that call clears it first.
	 */
	private Vector<Integer> _newIndex = new Vector<Integer>();

	public BonusLocationManager(BonusGame bonusGame) {
		initMap();
		for (int i = 0; i < Constants.CELL_NUMBERS; i++) {
			_allIndexList.add(i);
		}
	}

	/**
	 * Replaces the array reference; an array shorter than CELL_NUMBERS makes initMap and
	 * getRandomLocation throw.
	 */
	public void set_map_status(_square_status[] _map_status) {
		this._map_status = _map_status;
	}

	/**
	 * Returns the live array, so changes the caller makes affect later placement.
	 */
	public _square_status[] get_map_status() {
		return _map_status;
	}

	/**
	 * Rebuilds the blocked layout from scratch: every cell becomes Normal, then fixed rectangles
	 * are marked Employed, e.g. the first loop covers rows 0 to 12 at columns 0 to 7. Later steps
	 * overwrite earlier ones, so the two cells set back to Normal stay free only if no later block
	 * covers them.
	 */
	public void initMap() {
		for (int i = 0; i < Constants.CELL_NUMBERS; i++) {
			_freeCells[i] = 0;
		}
		for (int i = 0; i < _map_status.length; i++) {
			_map_status[i] = _square_status.Normal;
		}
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
		_map_status[129] = _square_status.Normal;
		_map_status[487] = _square_status.Normal;
		_map_status[10] = _square_status.Employed;
		for (int i = 840; i < Constants.CELL_NUMBERS; i++) {
			_map_status[i] = _square_status.Employed;
		}
		// Rows are GAME_ROW cells wide, so j is a column here: this blocks columns 37 and up on
		// every row.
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
		// Blocks rows 0 to 3 across their full width. Because this runs last, it overrides any
		// earlier Normal reset that falls in those rows.
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < Constants.GAME_ROW; j++) {
				_map_status[i * Constants.GAME_ROW + j] = _square_status.Employed;
			}
		}
	}

	// Returns NO_LOCATION when no free cell is left
	private int getRandomLocation() {
		// Collects every Normal cell, picks one uniformly, then blocks its 11x11 area so the next
		// pick in the same round lands outside it.
		int freeCount = 0;
		for (int i = 0; i < Constants.CELL_NUMBERS; i++) {
			if (_map_status[i] == _square_status.Normal) {
				_freeCells[freeCount++] = i;
			}
		}
        if (freeCount == 0) {
            return Constants.NO_LOCATION;
        } else {
            // With freeCount 3, nextInt returns 0, 1 or 2, so only entries filled by this scan are
            // used.
            int randomIndex = _random.nextInt(freeCount);
            changeMapStatus(_freeCells[randomIndex]);
            return _freeCells[randomIndex];
        }
    }

    /**
     * Reverse of BonusQuestioner.getLocation; the casts truncate, so any point inside a cell maps
     * to that cell. E.g. x = 2.5 * MAP_PIX_W and y = 1.2 * MAP_PIX_H give column 2, row 1, index
     * GAME_ROW + 2.
     */
    private int getIndex(float _x, float _y) {
        int x = (int) (_x / Constants.MAP_PIX_W);
        int y = (int) (_y / Constants.MAP_PIX_H);

        return y * Constants.GAME_ROW + x;
    }

    /**
     * Starts a round: rebuilds the map, re-blocks the area around every cell already in
     * _indexList, then draws new cells until the target is reached or no free cell is left.
     */
    public synchronized void setQuestioner(BonusQuestioner bonusQuestioner,
                                           Vector<BonusElements> touchedList, boolean time) {
        _newIndex.clear();
        initMap();
        int targetCount = 0;
        // With time set, the board grows by 1 to 3: 4 existing cells and a nextInt result of 1
        // give a target of 6, so two new cells are drawn. Otherwise the target total is 6 to 10,
        // whatever is already on the board.
        if (time) {
            targetCount = _random.nextInt(3) + 1 + _indexList.size();
        } else {
            targetCount = _random.nextInt(5) + 6;
        }
        // Negative when the board already holds more than the target; the loop below then adds
        // nothing.
        int new_MinusOld = targetCount - _indexList.size();
        for (int i = 0; i < _indexList.size(); i++) {
            changeMapStatus(_indexList.get(i));
        }
        for (int i = 0; i < new_MinusOld; i++) {
            int location = getRandomLocation();
            // Stops early once every cell is blocked, so fewer than new_MinusOld cells may be
            // added.
            if (location == Constants.NO_LOCATION) {
                break;
            }
            // _allIndexList.get(location) equals location, so the cell index itself is stored.
            _newIndex.add(_allIndexList.get(location));
            _indexList.add(_allIndexList.get(location));
        }
    }

    /**
     * For each touched element, converts its position back to its cell, blocks that cell's area on
     * the current map and removes the cell from _indexList, so the next setQuestioner no longer
     * reserves it.
     */
    public synchronized void setLocationInf(Vector<BonusElements> _touchedList) {
        for (int i = 0; i < _touchedList.size(); i++) {
            float x = _touchedList.get(i).getX();
            float y = _touchedList.get(i).getY();
            int index = getIndex(x, y);
            changeMapStatus(index);
            // Integer.valueOf selects remove(Object), which drops the first matching cell; an int
            // argument would call remove(int) and delete by position instead. A cell that is not
            // in the list is ignored.
            _indexList.remove(Integer.valueOf(index));
        }
    }

    // Marks the 11x11 block around the given cell as employed, clipped at the map edges
    private void changeMapStatus(int cell) {
        // otherRow and otherColumn record that the cell is clear of the special rows and columns
        // handled below. Only when both are true is the full unclipped block at cell - 205
        // written.
        boolean otherRow = false;
        boolean otherColumn = false;
        for (int i = 0; i < 11; i++) {
            for (int j = 0; j < 11; j++) {
                if ((cell / Constants.GAME_ROW) < 5) {
                    if (i < (cell / Constants.GAME_ROW) + 6) {
                        // Rows 0-4: the block starts on row 0 at column (col - 5) and covers rows
                        // 0..row+5. E.g. cell 90 (row 2, col 10) covers rows 0-7, columns 5-15.
                        _map_status[cell
                                - ((cell / Constants.GAME_ROW) * Constants.GAME_ROW + 5)
                                + i * Constants.GAME_ROW + j] = _square_status.Employed;
                    }
                } else {
                    // Rows 19 and 20 are clipped at the bottom: row 19 covers 10 rows (14 to 23)
                    // and row 20 covers 9 (15 to 23). j < 45 - column keeps the written columns
                    // (column - 5 + j) below 40.
                    if ((cell / Constants.GAME_ROW) == 19) {
                        if (i < 10) {
                            if (j < 36 - (cell % Constants.GAME_ROW) + 9) {
                                // Near the left edge the block starts at column 0 instead; cell -
                                // (column + 200) is column 0, five rows up.
                                if ((cell % Constants.GAME_ROW) < 5) {
                                    _map_status[cell
                                            - ((cell % Constants.GAME_ROW) + 200)
                                            + i * Constants.GAME_ROW + j] = _square_status.Employed;
                                } else {
                                    // 205 = 5 * 40 + 5, so cell - 205 is the corner five rows up
                                    // and five columns left of the centre.
                                    _map_status[cell - 205 + i * Constants.GAME_ROW + j] = _square_status.Employed;
                                }
                            }
                        }
                    } else if ((cell / Constants.GAME_ROW) == 20) {
                        if (i < 9) {
                            if (j < 36 - (cell % Constants.GAME_ROW) + 9) {
                                if ((cell % Constants.GAME_ROW) < 5) {
                                    _map_status[cell
                                            - ((cell % Constants.GAME_ROW) + 200)
                                            + i * Constants.GAME_ROW + j] = _square_status.Employed;
                                } else {
                                    _map_status[cell - 205 + i * Constants.GAME_ROW + j] = _square_status.Employed;
                                }
                            }
                        }
                    } else {
                        otherRow = true;
                    }
                }
                // A second pass driven by the column. Columns below 5 start at column 0 and stop
                // at column + 5, and i < 29 - row stops the rows at 23, so row 20 writes 9 rows. A
                // corner cell can be written by both passes.
                if ((cell % Constants.GAME_ROW) < 5) {
                    if (j < (cell % Constants.GAME_ROW) + 6) {
                        if (i < 20
                                - (cell / Constants.GAME_ROW) + 9) {
                            _map_status[cell
                                    - ((cell % Constants.GAME_ROW) + 200)
                                    + i * Constants.GAME_ROW + j] = _square_status.Employed;
                        }
                    }
                } else {
                    // Columns 35 and 36 are clipped on the right: j < 10 covers columns 30 to 39
                    // and j < 9 covers 31 to 39. Above row 5 the rows start at row 0; otherwise
                    // they start five rows up.
                    if ((cell % Constants.GAME_ROW) == 35) {
                        if (j < 10) {
                            if ((cell / Constants.GAME_ROW) < 5) {
                                if (i < (cell / Constants.GAME_ROW) + 6) {
                                    _map_status[cell
                                            - ((cell / Constants.GAME_ROW) * Constants.GAME_ROW + 5)
                                            + i * Constants.GAME_ROW + j] = _square_status.Employed;
                                }
                            } else {
                                if (i < 20
                                        - (cell / Constants.GAME_ROW) + 9) {
                                    _map_status[cell - 205 + i * Constants.GAME_ROW + j] = _square_status.Employed;
                                }
                            }
                        }
                    } else if ((cell % Constants.GAME_ROW) == 36) {
                        if (j < 9) {
                            if ((cell / Constants.GAME_ROW) < 5) {
                                if (i < (cell / Constants.GAME_ROW) + 6) {
                                    _map_status[cell
                                            - ((cell / Constants.GAME_ROW) * Constants.GAME_ROW + 5)
                                            + i * Constants.GAME_ROW + j] = _square_status.Employed;
                                }
                            } else {
                                if (i < 20
                                        - (cell / Constants.GAME_ROW) + 9) {
                                    _map_status[cell - 205 + i * Constants.GAME_ROW + j] = _square_status.Employed;
                                }
                            }
                        }
                    } else {
                        otherColumn = true;
                    }
                }
                // Interior cell: e.g. row 10, column 20 writes rows 5 to 15 and columns 15 to 25.
                if (otherRow && otherColumn) {
                    _map_status[cell - 205 + i * Constants.GAME_ROW + j] = _square_status.Employed;
                }
            }
        }
    }

    /**
     * Returns the live vector, which the next setQuestioner or clear empties.
     */
    public Vector<Integer> getNewQuestion() {
        return _newIndex;
    }

    /**
     * Resets the map, the latest picks and every tracked cell, for a fresh board.
     */
    public synchronized void clear() {
        initMap();
        _newIndex.clear();
        _indexList.clear();
    }

    /**
     * Single-element form of setLocationInf. The blocking lasts only until the next setQuestioner,
     * whose initMap rebuilds the map; the lasting effect is that the cell leaves _indexList.
     */
    public synchronized void removeDead(BonusElements bonusElements) {
        float x = bonusElements.getX();
        float y = bonusElements.getY();
        int index = getIndex(x, y);
        changeMapStatus(index);
        _indexList.remove(Integer.valueOf(index));
    }
}
