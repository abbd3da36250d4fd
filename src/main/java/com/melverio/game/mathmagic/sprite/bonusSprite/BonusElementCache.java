/*
 * Pools bonus elements in one list per concrete class. get reuses the most recently freed instance
 * of the requested class and resets it with the new location and value, or builds a new one when
 * that class has none. free returns an element to its class's list, creating the list on first
 * use.
 */
package com.melverio.game.mathmagic.sprite.bonusSprite;

import com.melverio.game.mathmagic.game.BonusGame;
import com.melverio.game.mathmagic.game.GLTextures;

import java.util.HashMap;
import java.util.Vector;

public class BonusElementCache {
	private HashMap<Class<? extends BonusElements>, Vector<BonusElements>> _cache = new HashMap<Class<? extends BonusElements>, Vector<BonusElements>>();
	private BonusGame _game;
	private GLTextures _textures;
	public BonusElementCache(BonusGame game, GLTextures textures) {
		_game = game;
		_textures = textures;
	}
	
	public BonusElements get(Class<? extends BonusElements> c, float[]  location,int value){
		BonusElements s = null;
		Vector<BonusElements> list = _cache.get(c);
		if(list == null || list.size() == 0){
			s = newInstance(c, location, value);
		} else {
			// Taking from the end makes reuse last-in-first-out.
			s = list.remove(list.size() - 1);
			s.reset(location,value);
		}
		return s;
	}
	
	private BonusElements newInstance(Class<? extends BonusElements> c, float[]  location,int value) {
		if (c == BonusFire.class) {
			return new BonusFire(_game, _textures,location,value);
		} else if (c == BonusWater.class) {
			return new BonusWater(_game, _textures,location,value);
		} else if (c == BonusEarth.class) {
			return new BonusEarth(_game, _textures,location,value);
		}else { 
			// Any class other than fire, water or earth yields a BonusWind.
			return new BonusWind(_game, _textures,location,value);
		}
	}
	
	public void free(BonusElements s) {
		Class<? extends BonusElements> c = s.getClass();
		Vector<BonusElements> list = _cache.get(c);
		if (list == null) {
			list = new Vector<BonusElements>(16);
			_cache.put(c, list);
		}
		// Duplicates are not checked, so an element freed twice is stored twice and can be
		// returned by two get calls.
		list.add(s);
	}
}
