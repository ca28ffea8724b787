/*
 * Keeps the one active screen and swaps it when the game changes state. changePage builds a fresh
 * page for a STATE code and records that code both in STATE.currentState and on the page.
 * changeSubPage does the same but links the new page back to the one it replaces, and
 * changePrePage follows that link back, destroying the page being left. All three paths end with
 * GUIManager.resetPointer().
 */
package braveNia.game.Pages.CoreGame;

import braveNia.game.Pages.GamePages.Demo;
import braveNia.game.Pages.GamePages.GamePlay;
import braveNia.game.Pages.GamePages.GioiThieu;
import braveNia.game.Pages.GamePages.HighScore;
import braveNia.game.Pages.GamePages.InEndGame;
import braveNia.game.Pages.GamePages.InPause;
import braveNia.game.Pages.GamePages.MainMenu;
import braveNia.game.Pages.GamePages.Page;
import braveNia.game.Pages.GamePages.SaveScore;
import braveNia.game.Pages.GamePages.SplashScreen;
import braveNia.game.Pages.IGP_Page.IGP;

public class GameMain {
	/**
	 * Created lazily by getInstance, without synchronization.
	 */
	public static GameMain instance = null;
	public Page currenPage;
	public static GameMain getInstance(){
		if(instance == null) instance = new GameMain();
		return instance;
	}
	/**
	 * Returns to the page stored in prePage. The global state is taken from that page, and the
	 * command set is cleared and rebuilt for it before the page being left is destroyed. With no
	 * prePage the first line throws a NullPointerException, which is caught and printed, leaving
	 * currenPage unchanged.
	 */
	public void changePrePage(){
		try{
			STATE.currentState = currenPage.prePage.state;
			Page tmp_page = currenPage;
			currenPage = currenPage.prePage;
			Control.resetCommand();
			currenPage.initCommand();
			tmp_page.destroy();
			GUIManager.resetPointer();
			System.gc();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Opens a page on top of the current one. The old page and its state are saved before
	 * changePage replaces currenPage, then attached as prePage so changePrePage can return to it.
	 * Example: from GAMEPLAY, changeSubPage(STATE.PAUSE, true, true, false) gives an InPause whose
	 * prePage is the GamePlay page with state 5.
	 */
	public void changeSubPage(int state,boolean isInitPrePage,boolean isInitShadow,boolean isInitCommandPrePage){
		try{			
			Page tmp_page = currenPage;
			int tmp_state = currenPage.state;
			changePage(state);			
			currenPage.prePage = tmp_page;
			currenPage.prePage.state = tmp_state;
			
			// The new page draws the old page as its background, with shadow and old commands per
			// the two flags, then runs initAgain.
			if(isInitPrePage){
				currenPage.initBgPrePage(isInitShadow,isInitCommandPrePage);
				currenPage.initAgain();
			}
			GUIManager.resetPointer();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Replaces currenPage without destroying the old page; changeSubPage keeps it as prePage and
	 * changePrePage destroys it.
	 */
	public void changePage(int state){
		try{
			STATE.currentState = state;		
			switch(state){
			case STATE.SPLASH_SCREEN:
				currenPage = new SplashScreen();
				break;
			case STATE.MAINMENU:
				currenPage = new MainMenu();		
				break;
			
			case STATE.INFO:
				currenPage = new GioiThieu();
				break;
			case STATE.GAMEPLAY:
				currenPage = new GamePlay();
				break;
			case STATE.DEMO:
				currenPage = new Demo();
				break;
			case STATE.IGP:
				currenPage = new IGP();
				break;
			case STATE.PAUSE:
				currenPage  = new InPause();
				break;
				
			case STATE.SAVESCORE:
				currenPage = new SaveScore();
				break;
				
			case STATE.HIGHSCORE:
				currenPage = new HighScore();
				break;						
			case STATE.ENDGAME:
				currenPage = new InEndGame();
				break;
			}
			// The null check matters only before any page has been created.
			if(currenPage != null) currenPage.state = STATE.currentState;
			GUIManager.resetPointer();	
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
}
