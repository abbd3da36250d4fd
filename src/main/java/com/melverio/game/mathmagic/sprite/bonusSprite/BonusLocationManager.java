package com.melverio.game.mathmagic.sprite.bonusSprite;

import com.melverio.game.mathmagic.game.BonusGame;
import com.melverio.game.mathmagic.global.Constants;

import java.util.Random;
import java.util.Vector;

/**
 * Tracks which cells of a 40 x 24 grid (960 cells) are free for placing bonus elements. Each
 * placed element blocks the cells around it so that later placements keep their distance.
 */
public class BonusLocationManager {
	public enum _square_status {
		Normal, Employed
	};

	// Grid of 40 columns by 24 rows
	private _square_status[] _map_status = new _square_status[960];
	/**
	 * Holds 0..959 in order, so get(i) returns i itself.
	 */
	private Vector<Integer> _allIndexList = new Vector<Integer>();
	/**
	 * Cells that currently hold an element. They are re-blocked every time the map is rebuilt.
	 */
	private Vector<Integer> _indexList = new Vector<Integer>();
	private Random _random = new Random();
	/**
	 * Scratch list of free cell indexes, sized so that every cell can fit.
	 */
	private int[] _temp = new int[960];
	/**
	 * Cells placed by the most recent setQuestioner call only.
	 */
	private Vector<Integer> _newIndex = new Vector<Integer>();

	public BonusLocationManager(BonusGame bonusGame) {
		initMap();
		for (int i = 0; i < 960; i++) {
			_allIndexList.add(i);
		}
	}

	public void set_map_status(_square_status[] _map_status) {
		this._map_status = _map_status;
	}

	public _square_status[] get_map_status() {
		return _map_status;
	}

	/**
	 * Rebuilds the fixed layout. The order matters because later loops overwrite earlier ones; the
	 * top-four-rows loop runs last and sets every cell in rows 0-3.
	 */
	public void initMap() {
		for (int i = 0; i < 960; i++) {
			_temp[i] = 0;
		}
		for (int i = 0; i < _map_status.length; i++) {
			_map_status[i] = _square_status.Normal;
		}
		// Rows 0-12, columns 0-7.
		for (int i = 0; i < 13; i++) {
			for (int j = 0; j < 8; j++) {
				_map_status[i * 40 + j] = _square_status.Employed;
			}
		}
		// Rows 0-3, columns 8-9.
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 2; j++) {
				_map_status[i * 40 + 8 + j] = _square_status.Employed;
			}
		}
		_map_status[129] = _square_status.Normal;
		_map_status[487] = _square_status.Normal;
		_map_status[10] = _square_status.Employed;
		// Cells 840..959 are all of rows 21-23.
		for (int i = 840; i < 960; i++) {
			_map_status[i] = _square_status.Employed;
		}
		// Columns 37-39 on every row.
		for (int i = 0; i < 24; i++) {
			for (int j = 37; j < 40; j++) {
				_map_status[i * 40 + j] = _square_status.Employed;
			}
		}
		// Rows 16-20, columns 31-36.
		for (int i = 16; i < 21; i++) {
			for (int j = 31; j < 37; j++) {
				_map_status[i * 40 + j] = _square_status.Employed;
			}
		}
		// Rows 16-20, columns 0-10.
		for (int i = 16; i < 21; i++) {
			for (int j = 0; j <= 10; j++) {
				_map_status[i * 40 + j] = _square_status.Employed;
			}
		}
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 40; j++) {
				_map_status[i * 40 + j] = _square_status.Employed;
			}
		}
	}

	// Returns 1000 when no free cell is left
	private int getRandomLocation() {
		int tempIndex = 0;
		// Gathers every free cell so the pick below is uniform among them.
		for (int i = 0; i < 960; i++) {
			if (_map_status[i] == _square_status.Normal) {
				_temp[tempIndex++] = i;
			}
		}
        if (tempIndex == 0) {
            return 1000;
        } else {
            int tempRandom = _random.nextInt(tempIndex);
            // Blocks the chosen cell's neighbourhood at once, so the next call in the same round
            // cannot land next to it.
            changeMapStatus(_temp[tempRandom]);
            return _temp[tempRandom];
        }
    }

    private int getIndex(float _x, float _y) {
        // Truncates pixels to a cell, e.g. x = 2.5 * MAP_PIX_W gives column 2. There is no range
        // check, so callers must pass positions inside the map.
        int x = (int) (_x / Constants.MAP_PIX_W);
        int y = (int) (_y / Constants.MAP_PIX_H);

        return y * 40 + x;
    }

    public synchronized void setQuestioner(BonusQuestioner bonusQuestioner,
                                           Vector<BonusElements> touchedList, boolean time) {
        // Rebuilds the map from scratch, then re-blocks around existing elements before picking
        // new cells, so new cells never crowd old ones.
        _newIndex.clear();
        initMap();
        int tempRandomNumber = 0;
        if (time) {
            // Timed rounds add 1 to 3 elements on top of those already present.
            tempRandomNumber = _random.nextInt(3) + 1 + _indexList.size();
        } else {
            // Other rounds aim for 6 to 10 elements in total. If that many already exist, the
            // difference is zero or negative and nothing is added.
            tempRandomNumber = _random.nextInt(5) + 6;
        }
        int new_MinusOld = tempRandomNumber - _indexList.size();
        for (int i = 0; i < _indexList.size(); i++) {
            changeMapStatus(_indexList.get(i));
        }
        for (int i = 0; i < new_MinusOld; i++) {
            int temp = getRandomLocation();
            // The grid is full, so fewer elements than requested are placed.
            if (temp == 1000) {
                break;
            }
            _newIndex.add(_allIndexList.get(temp));
            _indexList.add(_allIndexList.get(temp));
        }
    }

    public synchronized void setLocationInf(Vector<BonusElements> _touchedList) {
        for (int i = 0; i < _touchedList.size(); i++) {
            float x = _touchedList.get(i).getX();
            float y = _touchedList.get(i).getY();
            int index = getIndex(x, y);
            changeMapStatus(index);
            // Integer.valueOf selects Vector.remove(Object), removing the cell value instead of
            // the element at that position. The call does nothing when the cell is absent.
            _indexList.remove(Integer.valueOf(index));
        }
    }

    // Marks the 11x11 block around the given cell as employed, clipped at the map edges
    private void changeMapStatus(int tempRandom) {
        // Both flags depend only on the centre cell. The plain 11 x 11 write runs only when the
        // centre is on none of the edge rows or columns handled below.
        boolean otherRow = false;
        boolean otherColumn = false;
        for (int i = 0; i < 11; i++) {
            for (int j = 0; j < 11; j++) {
                if ((int) (tempRandom / 40) < 5) {
                    if (i < (int) (tempRandom / 40) + 6) {
                        // Rows 0-4: the block starts on row 0 at column (col - 5) and covers rows
                        // 0..row+5. E.g. index 90 (row 2, col 10) covers rows 0-7, columns 5-15.
                        _map_status[tempRandom
                                - ((int) (tempRandom / 40) * 40 + 5)
                                + i * 40 + j] = _square_status.Employed;
                    }
                } else {
                    if ((int) (tempRandom / 40) == 19) {
                        // Row 19 is cut to rows 14-23, and row 20 to rows 15-23, so the block
                        // stops at the last row.
                        if (i < 10) {
                            if (j < 36 - (tempRandom % 40) + 9) {
                                if ((tempRandom % 40) < 5) {
                                    _map_status[tempRandom
                                            - ((tempRandom % 40) + 200)
                                            + i * 40 + j] = _square_status.Employed;
                                } else {
                                    // 205 = 5 * 40 + 5, so index - 205 is the corner five rows up
                                    // and five columns left of the centre.
                                    _map_status[tempRandom - 205 + i * 40 + j] = _square_status.Employed;
                                }
                            }
                        }
                    } else if ((int) (tempRandom / 40) == 20) {
                        if (i < 9) {
                            if (j < 36 - (tempRandom % 40) + 9) {
                                if ((tempRandom % 40) < 5) {
                                    _map_status[tempRandom
                                            - ((tempRandom % 40) + 200)
                                            + i * 40 + j] = _square_status.Employed;
                                } else {
                                    _map_status[tempRandom - 205 + i * 40 + j] = _square_status.Employed;
                                }
                            }
                        }
                    } else {
                        otherRow = true;
                    }
                }
                if ((tempRandom % 40) < 5) {
                    if (j < (tempRandom % 40) + 6) {
                        if (i < 20
                                - (int) (tempRandom / 40) + 9) {
                            _map_status[tempRandom
                                    - ((tempRandom % 40) + 200)
                                    + i * 40 + j] = _square_status.Employed;
                        }
                    }
                } else {
                    if ((tempRandom % 40) == 35) {
                        // Column 35 is cut to columns 30-39, and column 36 to columns 31-39, so
                        // the block stops at the last column.
                        if (j < 10) {
                            if ((int) (tempRandom / 40) < 5) {
                                if (i < (int) (tempRandom / 40) + 6) {
                                    _map_status[tempRandom
                                            - ((int) (tempRandom / 40) * 40 + 5)
                                            + i * 40 + j] = _square_status.Employed;
                                }
                            } else {
                                if (i < 20
                                        - (int) (tempRandom / 40) + 9) {
                                    _map_status[tempRandom - 205 + i * 40 + j] = _square_status.Employed;
                                }
                            }
                        }
                    } else if ((tempRandom % 40) == 36) {
                        if (j < 9) {
                            if ((int) (tempRandom / 40) < 5) {
                                if (i < (int) (tempRandom / 40) + 6) {
                                    _map_status[tempRandom
                                            - ((int) (tempRandom / 40) * 40 + 5)
                                            + i * 40 + j] = _square_status.Employed;
                                }
                            } else {
                                if (i < 20
                                        - (int) (tempRandom / 40) + 9) {
                                    _map_status[tempRandom - 205 + i * 40 + j] = _square_status.Employed;
                                }
                            }
                        }
                    } else {
                        otherColumn = true;
                    }
                }
                if (otherRow && otherColumn) {
                    _map_status[tempRandom - 205 + i * 40 + j] = _square_status.Employed;
                }
            }
        }
    }

    /**
     * Returns the live vector, which the next setQuestioner call clears.
     */
    public Vector<Integer> getNewQuestion() {
        return _newIndex;
    }

    public synchronized void clear() {
        initMap();
        _newIndex.clear();
        _indexList.clear();
    }

    /**
     * Frees a dead element's cell from the occupied list. The same remove(Object) rule applies.
     */
    public synchronized void removeDead(BonusElements bonusElements) {
        float x = bonusElements.getX();
        float y = bonusElements.getY();
        int index = getIndex(x, y);
        changeMapStatus(index);
        _indexList.remove(Integer.valueOf(index));
    }
}
