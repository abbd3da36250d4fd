/*
 * Registers the game's one mode title with the score client at startup and caps the local score
 * list at 100.
 */
package com.melverio.game.mathmagic.game;

import android.app.Application;

import com.melverio.api.scoreclient.ui.ScoreClientManager;
import com.melverio.api.scoreclient.ui.ScoreClientManagerSingleton;

public class GameApplication extends Application
{
  static final String[] _modeTitles = new String[] {"Math Magic"};
  
  @Override
  public void onCreate()
  {
    super.onCreate();
    
    ScoreClientManager scm = ScoreClientManagerSingleton.init(this);
    scm.setModes(_modeTitles);
    scm.setLocalScoreListSize(100);
  }
  
  /**
   * Index 0 is the only valid index; for example, 0 gives "Math Magic Mode".
   */
  public static String getModeDesc(int i) {
      return _modeTitles[i] + " Mode";
  }
}
