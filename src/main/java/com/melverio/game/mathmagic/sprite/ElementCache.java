/*
 * Pools Elements instances per concrete class so spawning reuses freed objects instead of
 * constructing new sprites. get hands out the most recently freed instance of the requested class
 * after resetting it with the new location and value, and constructs one only when that class's
 * pool is empty or absent. free returns an instance to the pool keyed by its runtime class, which
 * is the same key get looks up.
 */
package com.melverio.game.mathmagic.sprite;

import com.melverio.game.mathmagic.game.GLTextures;
import com.melverio.game.mathmagic.game.Game;

import java.util.HashMap;
import java.util.Vector;

public class ElementCache
{
	private HashMap<Class<? extends Elements>, Vector<Elements>> _cache = 
		new HashMap<Class<? extends Elements>, Vector<Elements>>();
	
	private Game _game;
	private GLTextures _textures;
	
	public ElementCache(Game game, GLTextures textures)
	{
		_game = game;
		_textures = textures;
	}
	
	public Elements get(Class<? extends Elements> cls, float[] location, int randomNumber)
	{
		Vector<Elements> vector = _cache.get(cls);
		Elements elements = null;
		if(vector != null && vector.size() != 0)
		{
			// Taking from the end makes each pool last-in, first-out and avoids shifting the
			// Vector.
			elements = vector.remove(vector.size() - 1);
			elements.reset(location, randomNumber);
		}
		else
		{
			elements = newInstance(cls, location, randomNumber);
		}
		return elements;
	}
	
	private Elements newInstance(Class<? extends Elements> cls, float[] location, int randomNumber)
	{
		if(cls == Fire.class)
		{
			return new Fire(_game, _textures, location, randomNumber);
		}
		else if(cls == Water.class)
		{
			return new Water(_game, _textures, location, randomNumber);
		}
		else if(cls == Earth.class)
		{
			return new Earth(_game, _textures, location, randomNumber);
		}
		else
		{
			// Any class other than Fire, Water or Earth produces a Wind.
			return new Wind(_game, _textures, location, randomNumber);
		}
	}
	
	public void free(Elements elements)
	{
		Class<? extends Elements> cls = elements.getClass();
		Vector<Elements> vector = _cache.get(cls);
		if(vector == null)
		{
			// Pools are created on the first free of a class, with an initial capacity of 16.
			vector = new Vector<Elements>(16);
			_cache.put(cls, vector);
		}
		vector.add(elements);	
	}
}
