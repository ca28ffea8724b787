/*
 * Runs the page where the player enters a name to save a finished game's score. It counts the
 * shown score up to the saved total and checks the typed name. It then inserts the score into the
 * in-memory top-score table. init places the text field and seeds the count-up from
 * Data.total_score. update advances the count each frame and, after a successful save, opens the
 * high-score page once the info dialog is gone. check_input is reached from the left soft key or
 * key 16; when isSaveSMS is set, it asks to send a paid SMS and saves only in that send's success
 * callback.
 */
package braveNia.game.Pages.GamePages;

import braveNia.game.Core.Event;
import braveNia.game.Core.SMSSender;
import braveNia.game.Pages.CoreGame.Button;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.StaticImage;
import braveNia.game.Pages.Util.StaticMessage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.Pages.Util.TextField;
import braveNia.game.Pages.Util.VirtualKEY;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class SaveScore extends Page {
	public TextField tfUserName;
	private VirtualKEY vk;
	public Image imgbg;
	public Image imgNamePage;
	public int saveScore;
	public int currentScore;
	public int sp_Score;
	public String nick;
	public static boolean isSaveSMS = false;
	public boolean CanShowInfo;
	public int Command_Unknown = 0;
	public int Command_ChangePage_HighScore = 1;
	/**
	 * Set to Command_ChangePage_HighScore by a successful save and read by update, which changes
	 * page and resets it to Command_Unknown.
	 */
	public int Command = Command_Unknown;
	public SaveScore() {
		init();
	}
	@Override
	public void init() {
		super.init();
		tfUserName = new TextField("", 25, 0);
		vk = new VirtualKEY();
		vk.initVirtualKEY(GUIManager.WIDTH, GUIManager.HEIGHT);	
		
		int yy = GUIManager.HEIGHT/2-tfUserName.getHeight()/2;
		if (vk.bShow)
		{
			// keep the text field above the on-screen keyboard
			int bottom = yy + tfUserName.getHeight();
			int sp = 20;
			if (GUIManager.STYLE_SCREEN!=0) sp+=20;
			// The field's bottom plus a margin of 20 px (40 px when STYLE_SCREEN is nonzero) must
			// stay above the keyboard's top row; otherwise the field moves up so its bottom sits
			// exactly that margin above iTop_Qwerty.
			if (bottom + sp > vk.iTop_Qwerty)
			{
				yy = vk.iTop_Qwerty - tfUserName.getHeight() - ((GUIManager.STYLE_SCREEN!=0)?40:20);
			}
		}
		tfUserName.setBound(GUIManager.WIDTH/3-35, yy, GUIManager.WIDTH/3 + 70, StaticObj.HIGHT_TEXT_FIELD);
		setContent((int)Data.total_score);
	}

	public void setContent(int _score){
		saveScore = _score;
		currentScore = 0;
		// The step is one fifteenth of the score, so the count-up ends in about 15 update calls;
		// for example 300 gives a step of 20. Scores under 15 divide to 0, so the step is clamped
		// to 1, and a score of 7 then takes 7 frames.
		sp_Score = saveScore/ 15;
		if (sp_Score < 1){
			sp_Score = 1;
		}
	}

	@Override
	public void loadImg(){
		try {			
            imgbg = StaticImage.imgBgOthers;
            imgNamePage = StaticObj.loadImgText("stTieuDeLuuDiem");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void sizeChanged() {
		
	}

	@Override
	public void initCommand() {
		Control.leftSoftKey = new Button(IconToolBar.bgIcon[IconToolBar.SAVE], null, new braveNia.game.Pages.CoreGame.Action(){
			@Override
			public void perform() {
				check_input();
			}});
		Control.leftSoftKey.RegisTouch(-1, -1, -1, -1);
		Control.rightSoftKey = new Button(IconToolBar.bgIcon[IconToolBar.BACK_TO_MAINMENU], null, new braveNia.game.Pages.CoreGame.Action(){
			@Override
			public void perform() {			
				GameMain.getInstance().changePage(STATE.MAINMENU);
				if (GUIManager.isPlaySound) StaticSound.Sou_bg_menu.play();
			}});		
		Control.rightSoftKey.RegisTouch(-3, -1, -1, -1);
	}

	@Override
	public void update() {
		tfUserName.update();
		if(currentScore < saveScore){
			currentScore += sp_Score;
			// Clamps any overshoot: a score of 100 with step 6 reaches 102 on the 17th step and is
			// cut back to 100.
			if (currentScore >= saveScore){
				currentScore = saveScore;
			}
		}
		// Leaving is held back until the success dialog has been closed, so the player sees the
		// message before the high-score page opens.
		if(CanShowInfo && Control.paintDlg == false) {
			CanShowInfo = false;
			if(Command==Command_ChangePage_HighScore)
			{ //Change page HIGH Score
				Command = Command_Unknown;
				GameMain.getInstance().changePage(STATE.HIGHSCORE); 
				if (GUIManager.isPlaySound) StaticSound.Sou_bg_menu.play();
			}
		}
	}	
	
	public void check_input()
	{
		nick = tfUserName.getText();
		//check nick

		if (nick.equals(""))
		{
			Control.showInfo(StaticMessage.infoNotEnough[StaticMessage.langue]);
			return;
		}
		else
		{						
			boolean username = true;
			int sokyturong = 0;
			// Marks the name invalid if any listed punctuation appears, and counts spaces so that
			// a name made only of spaces gets the same message as an empty one. That check runs
			// before the invalid-character check.
			for (int i = 0; i < nick.length(); i++)
			{
				if (nick.charAt(i) == ',' || nick.charAt(i) == ';' || nick.charAt(i) == ':' || nick.charAt(i) == '#'
						|| nick.charAt(i) == '~' || nick.charAt(i) == '!' || nick.charAt(i) == '@' 
						|| nick.charAt(i) == '$' || nick.charAt(i) == '%' || nick.charAt(i) == '^' 
						|| nick.charAt(i) == '&' || nick.charAt(i) == '*' || nick.charAt(i) == '(' 
						|| nick.charAt(i) == ')' || nick.charAt(i) == '{' || nick.charAt(i) == '}'
						|| nick.charAt(i) == '[' || nick.charAt(i) == ']' || nick.charAt(i) == '|'
						|| nick.charAt(i) == '<' || nick.charAt(i) == '>' || nick.charAt(i) == '?' 
						|| nick.charAt(i) == '/'){
					username = false;										
				}else if (nick.charAt(i) == ' '){
					sokyturong ++;
				}						
			}
			if (sokyturong == nick.length())
			{
				Control.showInfo(StaticMessage.infoNotEnough[StaticMessage.langue]);
				return;
			}
			else if (!username)
			{
				Control.showInfo(StaticMessage.INVALID_INPUT[StaticMessage.langue]);
				return;
			}
			else
			{	//ok, da nhap			
				// Without SMS saving, the score is stored at once and CanShowInfo lets update
				// switch pages after the info dialog closes.
				if (isSaveSMS == false)
				{
					Control.resetDlg();
					SMSSender.isSending = false;
					Command = Command_ChangePage_HighScore;
					saveDataBase();
					Control.showInfo(StaticMessage.SAVE_SUCCESS[StaticMessage.langue]);
					CanShowInfo = true;
					return;
				}
					// The prompt is rebuilt on each call so it shows the current
					// SMSSender.TIEN_LUU_DIEM in both language entries, picked by
					// StaticMessage.langue.
					StaticMessage.ASK_TO_SAVE_SCORE = new String[]{"Bạn đồng ý trả phí " + SMSSender.TIEN_LUU_DIEM + "đ\n để lưu điểm trên sever?", "Do you want to pay " + SMSSender.TIEN_LUU_DIEM + "đ\n to save your score"};	
					Control.showDlg(StaticMessage.ASK_TO_SAVE_SCORE[StaticMessage.langue],						
							new Button(IconToolBar.bgIcon[IconToolBar.AGREE], 
									null, new braveNia.game.Pages.CoreGame.Action(){
								@Override
								public void perform() {
									// The isSending check stops a second send while one is
									// pending; both callbacks clear the flag again.
									if(!SMSSender.isSending){
										// The SMS body joins SMSSender.CUPHAP, Data.Magame and a
										// key StaticObj.makeKey builds from the nick and the total
										// score. On failure only SAVE_FAIL is shown, and the table
										// and page are left unchanged.
										String stMahoa = StaticObj.makeKey(nick,(int)Data.total_score);
										SMSSender.sendSMSToConfirmReward(SMSSender.CUPHAP+" "+ Data.Magame +" "+ stMahoa, 
												SMSSender.DAUSO_LUUDIEM, new Event(){
											@Override
											public void action() {
												Control.resetDlg();
												SMSSender.isSending = false;
												Command = Command_ChangePage_HighScore;
												saveDataBase();
												Control.showInfo(StaticMessage.SAVE_SUCCESS[StaticMessage.langue]);
												CanShowInfo = true;
											}},
											new Event(){
												@Override
												public void action() {
													Control.resetDlg();
													SMSSender.isSending = false;	
													Control.showInfo(StaticMessage.SAVE_FAIL[StaticMessage.langue]);
												}});
									}
								}}), 
								new Button(IconToolBar.bgIcon[IconToolBar.DO_NOT_AGREE], 
										null, new braveNia.game.Pages.CoreGame.Action(){
									@Override
									public void perform() {
										System.out.println("Khong luu diem!");
										Control.resetDlg();
									}}), null);
					// The dialog's buttons get the same touch codes as the page soft keys: -1 on
					// the left and -3 on the right.
					Control.DlgLeftCommand.RegisTouch(-1, -1, -1, -1);				
					Control.DlgLeftCommand.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);	
					Control.DlgRightCommand.RegisTouch(-3, -1, -1, -1);
					Control.DlgRightCommand.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
			}
		}
	}
	
	public void saveDataBase(){
		int total_score = saveScore;
		// vitri becomes the first slot whose score is not above the new one, so a tie goes ahead
		// of the existing entry. If no slot qualifies, vitri stays equal to the length and nothing
		// is written.
		int vitri = Data.top_scores.length;
		for(int i = 0; i < Data.top_scores.length; i++){
			if (total_score >= Data.top_scores[i]){
				vitri = i;
				break;
			}
		}
		if(vitri < Data.top_scores.length){
			int _tmp_score = (int)Data.top_scores[vitri];
			String _tmp_name = Data.top_names[vitri];
			// Each entry from vitri onward is carried one slot down and the last is dropped. For
			// example, {500,300,100} saving 300 gives vitri 1 and ends as {500,300(new),300}. Only
			// Data.top_scores and Data.top_names change here.
			for(int i = vitri + 1; i < Data.top_scores.length ; i++){
				int _tmp_score_2 = (int)Data.top_scores[i];
				String _tmp_name_2 = Data.top_names[i];
				Data.top_scores[i] = _tmp_score;
				Data.top_names[i] = _tmp_name;
				_tmp_score = _tmp_score_2;
				_tmp_name = _tmp_name_2;
			}
			Data.top_scores[vitri] = total_score;
			Data.top_names[vitri] = nick;	
		}
	}
	
	@Override
	public void updateKeyPressed(boolean[] keypressed,
			 boolean[] keyHold, int	currentAscii) {
		
		// Keys are ignored while a dialog or menu is drawn. Each handled flag is cleared so one
		// press acts once.
		if(Control.paintDlg||Control.paintMenu) return;
		if(keypressed[20])
		{
			GameMain.getInstance().changePage(STATE.MAINMENU);
			if (GUIManager.isPlaySound) StaticSound.Sou_bg_menu.play();
			Key.keyPressed[20] = false;
		}
		else
		{
			if(keypressed[19]){				
				tfUserName.clear();
				keypressed[19] = false;
			}else 
			if(keypressed[16]){ //nạp
				check_input();		
				keypressed[16] = false;
			}
			// The character comes from Key.currentAsciiKeyPressed, which is reset to 0 so the same
			// character is not inserted again on the next call.
			if(currentAscii > 0)
			{
				tfUserName.updateKeyPressed(Key.currentAsciiKeyPressed);	
				Key.currentAsciiKeyPressed = 0;
			}
		}
	}
	@Override
	public void pointerPressed(int x, int y) {
		if(Control.pointerPressed(x, y)) return;
		if(Control.paintMenu || Control.paintDlg) return;
		// A tap on the on-screen keyboard sets the shared Key arrays, which are processed at once
		// by passing them to updateKeyPressed.
		if(vk.bShow && vk.pointer(x, y)) 
			this.updateKeyPressed(Key.keyPressed,
						 			Key.keyHold, Key.currentAsciiKeyPressed);
	}

	@Override
	public void pointerReleased(int x, int y) {
		if(Control.pointerReleased(x, y)) return;
		if(vk.bShow) {
			vk.pointer_Released(x, y);
			tfUserName.updateTouch(x, y);
		}	
	}

	@Override
	public void pointerDragged(int x, int y) {
		Control.pointerDragged(x, y);
	}
	
	@Override
	public void paintBackground(Graphics g) {
		// Fills the four quadrants that meet at the screen centre with the same image. Each copy
		// is anchored on a different corner at the centre point and uses its own transform code.
		g.drawImage(imgbg, GUIManager.WIDTH/2, GUIManager.HEIGHT/2, StaticObj.ANCHOR_RIGHT_BOTTOM);
		g.drawRegion(imgbg, 0, 0, imgbg.getWidth(), imgbg.getHeight(),2, GUIManager.WIDTH/2, GUIManager.HEIGHT/2, StaticObj.ANCHOR_LEFT_BOTTOM);
		g.drawRegion(imgbg, 0, 0, imgbg.getWidth(), imgbg.getHeight(),3, GUIManager.WIDTH/2, GUIManager.HEIGHT/2, StaticObj.ANCHOR_LEFT_TOP);
		g.drawRegion(imgbg, 0, 0, imgbg.getWidth(), imgbg.getHeight(),1, GUIManager.WIDTH/2, GUIManager.HEIGHT/2, StaticObj.ANCHOR_RIGHT_TOP);
		g.drawImage(imgNamePage, GUIManager.WIDTH >> 1, 5, StaticObj.ANCHOR_HCENTER_TOP);
	}

	@Override
	public void paintMain(Graphics g) {
		if(tfUserName != null)tfUserName.paint(g);
			// The keyboard is hidden while a menu or dialog is up. Soft keys are painted last so
			// they lie on top.
			if(vk.bShow && !Control.paintMenu && !Control.paintDlg) vk.paint(g, 0);	
		Control.paintCommand(g);		
	}

	@Override
	public void destroy(){
		// Only the virtual keyboard is released here.
		vk.destroy();
	}

}
