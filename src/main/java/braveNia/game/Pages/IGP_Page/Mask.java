/*
 * Runs a paged catalogue screen: it fetches tabs, entry lists, entry details, high scores and
 * download data as text over HTTP, and lets the user search the list, open an entry, and send an
 * SMS to download it or to give it to another number. The state field selects the view.
 * sendRequest calls changeSub to switch views and, when the data is not already held, starts a
 * request on the HTTP worker whose index matches that view. Worker threads call getData or
 * getImageData, which parse the delimited text into Info rows in vecMain or vecSearch, update
 * isLoading and list.viewH, and chain icon and screenshot downloads one at a time. update advances
 * counters and the animation chosen by efID, and paint draws according to paintState.
 * registerTouch must be rerun whenever the view, the keyboard or the search bar changes, so that
 * touch areas keep matching the drawn buttons.
 */
package braveNia.game.Pages.IGP_Page;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import braveNia.game.Core.Event;
import braveNia.game.Core.GLives;
import braveNia.game.Core.KEY;
import braveNia.game.Core.SMSSender;
import braveNia.game.Core.ScrollMe;
import braveNia.game.Core.Slide;
import braveNia.game.Core.TextInput;
import braveNia.game.Core.Touch;
import braveNia.game.Core.VirtualKEY;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.Pages.CoreGame.STATE;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Connector;
import braveNia.game.android.Graphics;
import braveNia.game.android.HttpConnection;
import braveNia.game.android.Image;

/**
 * A Slide whose init, update, paint, destroy, touch and key overrides hold all page state. destroy
 * nulls most fields, so no other method may run after it.
 */
public class Mask extends Slide
{
    /**
     * When true, sendRequest passes built-in sample responses straight to getData instead of using
     * the network, and sendIMGrequest fetches no images.
     */
    boolean isDebug = false;
    VirtualKEY vk;
    ScrollMe list;
    TextInput tsearch, tnumber;
    HTTP [] httpI;      //httpI[0]: list icons, httpI[1]: detail images
    /**
     * The indices coincide with the MAIN..SEARCHING constants, so http[SEARCHING] and http[4] are
     * the same worker, and changeSub reads http[1] and http[3] as the detail and download caches.
     */
    HTTP [] http;       //http[0]: list of the current tab, http[1]: detail, http[2]: HighScore, http[3]: Download, http[4]: Searching
    /**
     * Rows of tab are built once by getData from the first MAIN response. Each row of hs holds a
     * zero-padded rank, a name and a score.
     */
    String [][] hs = null, tab = null;                                  //tab: "0": catID, "1": catName, "2": renderName 
    /**
     * iTabpaint is the first of the three visible tabs and iTabfocus is the selected one. iTabCurr
     * is the tab whose list is loaded; it starts at -1 so the first changeTab always loads.
     */
    int iTabfocus = 0, iTabpaint = 0, iTabCurr = -1;
    int wTab, xStar, nameWidth;
    short backState;
    final short PER_PAGE = 8, KC = 10, DWHEI = 140;
    /**
     * HBANNER and TOP are animated together by the search open and close effects: HBANNER moves
     * between 48 and 80, and TOP shifts by the same amount, so the list always starts below the
     * tab strip.
     */
    short TOP = 88, HEI = 90, HBANNER = 48, DWTOP = 0;
    final short HTAB = 32, DY = 10, HTEXT = 28, HDESCTEXT = 18;
    //Softkey
    final short SK_LEFT = 0, SK_RIGHT = 1, SK_CENTER = 2, TB_BACK = 3, TB_NEXT = 4, SH_CLEAR = 5, SH_INPUT = 6, DW_GIVE = 7, MAIN = 0, DETAIL = 1, HIGHSCORE = 2, DOWNLOAD = 3, SEARCHING = 4;
    /**
     * Holds one of MAIN, DETAIL, HIGHSCORE or DOWNLOAD. These constants also index bakup and http,
     * and SEARCHING is used only as an index.
     */
    public short state = 0;
    /**
     * Differs from state only in DOWNLOAD, where changeSubFunc keeps the previous view drawn
     * beneath the download buttons.
     */
    short paintState = state;
    /**
     * bakup[s] holds {list Y, list.viewH} saved when view s is left. Row SEARCHING holds the main
     * list's position while search results replace it.
     */
    int [][] bakup = new int [5][2];
    /**
     * efID selects the animation stepped in update. EF_EXIT also blocks every key and click until
     * the page is left.
     */
    final short EF_NOTHING = -1, EF_SEARCH_OPEN = 0, EF_SEARCH_CLOSE = 1, EF_SEARCHING = 2, EF_RESIZE = 3, EF_EXIT = 6;
    /**
     * The frame counters wrap at multiples of three because paint shows one frame per three ticks:
     * 48 gives 16 spinner frames, 15 gives 5 list-loader frames, and 12 gives 4 search-icon
     * frames.
     */
    int iStepLoading = 0, iStepListLoading = 0, efSearch = 0, efgap = 0, efID = 0, efResize = 0, efWaitLoading = 0;
    Event eMain = null, ekbClose = null, ekbSearch = null;
    Detail dt = null;
    Download dl = null;
    Dialog dlg = null;

    private Image imgDefault, imgStar0, imgStar1, imgLoading, imgTabnext, imgBackSS, imgListLoading, imgLine;
    private Image imgButtonS, imgButton, imgBSearch, imgBack, imgBackdt, imgIconBak, imgNext, imgDel, imgDialog;
    private Image imgBanner, imgSearch, imgHor, imgVer, imgBorder, imgStarDetail, imgMobit, imgLinedt;

    /**
     * vec points at vecMain or vecSearch. Painting, focus, row taps and detail lookups all go
     * through vec, so showSearching must switch it before either list is used.
     */
    private Vector vecMain = null, vecSearch = null, vec = null;
    private int totalGame = 0, totalGameSearch = 0, page = 0;
    /**
     * Index of the list entry and of the detail screenshot whose image download is in flight.
     * getImageData uses them to store the result.
     */
    int iIMG_lst = 0, iIMG_dt = 0;

    int ifocus = 0;

    String strWarning = "", strSearch;

    boolean isLoading = false, isSearch = false, isSearching = false;
    boolean isVKclickIN = false, isGive = false;
    public Mask ()
    {
    }

    /**
     * Creates the HTTP workers, dialog and lists before anything can call sendRequest. It then
     * loads assets, builds the list and keyboard callbacks, and issues the first request for the
     * tab list.
     */
    @Override
    public void init()
    {
		System.out.println("KHHHHHHHHHHHHHHHHHHHOOOOOOOOOOOOOOIIIIIIII DONGGGGGG");
        setGameSize(GLives.ScreenWidth, GLives.ScreenHeight, 0);
        // Two image workers and five text workers, used by index throughout the class.
        httpI = new HTTP [2];
        for (int i = 0; i < 2; i++ ) {
            httpI[i] = new HTTP();
        }
        http = new HTTP [5];
        for (int i = 0; i < 5; i++) {
            http[i] = new HTTP();
        }
        dt = new Detail();
        dl = new Download();
		dlg= new Dialog();
		vecMain = new Vector();
        vecSearch = new Vector();
        vec = vecMain;

        // All asset loads share one try block, so a failing load leaves that image and every later
        // one null.
        try
        {
            imgDefault  = Image.createImageAtAssets("/IGP/default.png");
            imgStar0    = Image.createImageAtAssets("/IGP/starBlack.png");
            imgStar1    = Image.createImageAtAssets("/IGP/starRed.png");
            imgLoading  = Image.createImageAtAssets("/IGP/loading.png");
            imgIconBak  = Image.createImageAtAssets("/IGP/iconback.png");
            imgNext     = Image.createImageAtAssets("/IGP/next.png");
            imgLine     = Image.createImageAtAssets("/IGP/line.png");
            imgTabnext  = Image.createImageAtAssets("/IGP/tabnext.png");
            imgBackSS   = Image.createImageAtAssets("/IGP/backSS.png");
            imgButton   = Image.createImageAtAssets("/IGP/button1.png");
            imgButtonS  = Image.createImageAtAssets("/IGP/button.png");
            imgBSearch  = Image.createImageAtAssets("/IGP/search.png");
            imgBack     = Image.createImageAtAssets("/IGP/back.png");
			imgDialog	= Image.createImageAtAssets("/IGP/bframe.png");
			imgListLoading = Image.createImageAtAssets("/IGP/list_loading.png");
			imgDel		= Image.createImageAtAssets("/IGP/del.png");
			imgStarDetail = Image.createImageAtAssets("/IGP/starDetail.png");
			imgMobit	= Image.createImageAtAssets("/IGP/mobit.png");
			imgBackdt   = Image.createImageAtAssets("/IGP/back_btn.png");
            imgLinedt   = Image.createImageAtAssets("/IGP/line1.png");
        }
        catch (Exception e) {

        }
        // The list's event is eMain. changeSubFunc reattaches it only in MAIN, so other views
        // never trigger load-more.
        list = new ScrollMe(inW, DWTOP, 2);
        list.setList(eMain = new Event()
        {
            @Override
            public void action ()
            {
                // Requests another page only while fewer entries are held than the server total of
                // the list being shown. isSearching selects which total is used.
                boolean isLoadmore = false;
                if (!isSearching)
                {
                    if (vecMain.size() < totalGame) {
                        isLoadmore = true;
                    }
                }
                else if (vecSearch.size() < totalGameSearch) {
                    isLoadmore = true;
                }
                if (isLoadmore)
                {
                    addDebug("--------------- Load more...");
                    KEY.resetKey(KEY.DOWN);
                    sendRequest(MAIN, 1);
                }
            }
        });

        vk = new VirtualKEY();
        vk.setCommand("Cancel", "Space", "Search");
        // ekbClose closes the search bar. ekbSearch starts a search and is also called from
        // onkeyDown as the submit action.
        vk.setCommand(ekbClose = new Event()
        {
            @Override
            public void action ()
            {
                addDebug("Close KB");
                showSearch(false);
            }
        },
        ekbSearch = new Event()
        {
            @Override
            public void action ()
            {
                addDebug("Search!");
                // A query that trims to nothing is ignored and the keyboard stays open.
                if (tsearch.getText().trim().length() != 0)
                {
                    // showSearching(true) must run first, so that vec points at vecSearch and
                    // isSearching is set. sendRequest(MAIN) then goes to the search worker, and
                    // the scroll reset applies to the result list.
                    showSearching(true);
                    vecSearch.removeAllElements();
                    list.viewH = 0;
                    list.goTo(0, 0);
                    vk.hideKeyboard();
                    registerTouch();
                    strSearch = "... vui lòng đợi ...";
                    sendRequest(MAIN, 1);
                    efID = EF_SEARCHING;
                    // efgap starts at half the width minus 5, and EF_SEARCHING halves it each
                    // frame, widening the status bar from the centre. For inW 240 it goes 115, 57,
                    // 28, 13, 6, 2, 0.
                    efgap = (inW >> 1) - 5;
                }
            }
        });
        tsearch = new TextInput("", 120, 0);
        tnumber = new TextInput("", 11, 1);
        GLives.ins.startTextInput();

        // resizeImage must run before correctOffset, which reads imgBanner's height to place the
        // search field.
        resizeImage();
        showSearch(false);
        // Index 1 makes changeSub mark the page as loading. With tab still null, sendRequest
        // fetches the tab list first.
        sendRequest(MAIN, 1);
        correctOffset();
    }

    /**
     * Stops every worker before dropping references, then nulls images, lists and callbacks. After
     * this the instance must not be painted or updated.
     */
    @Override
    public void destroy()
    {
            int i;
        for (i = 0; i < 2; i++) {
            httpI[i].stop();
        }
        for (i = 0; i < 5; i++) {
            http[i].stop();
        }

        eMain = null;
        ekbClose = null;
        ekbSearch = null;
        list.destroy();
        list = null;
        dt = null;
        dl = null;
		dlg = null;
		tsearch = tnumber = null;
        vecMain = vecSearch = null;
        imgStar0 = imgStar1 = imgDefault = imgLoading = imgTabnext = imgBackSS
                 = imgButton = imgButtonS = imgBSearch = imgListLoading = imgBanner
                 = imgSearch = imgLine = imgHor = imgVer = imgBorder = imgIconBak = imgNext = imgBack = imgDialog
				 = imgDel = imgStarDetail = imgMobit = imgBackdt = imgLinedt = null;
        vk.destroy();
        vk = null;
        vec = null;
    }
    
    /**
     * Defers the real relayout: EF_RESIZE counts 12 frames in update and then calls onResizeW
     * once.
     */
    @Override
	public void onResize ()
    {
        efID = EF_RESIZE;
        efResize = 0;
    }

    /**
     * Recomputes page size, banner and border images, offsets and wrapped text. Text is rewrapped
     * only when not loading, since entries or the description may still be incomplete.
     */
    private void onResizeW ()
    {
        setGameSize(GLives.ScreenWidth, GLives.ScreenHeight, 0);
        resizeImage();
        correctOffset();
        if (!isLoading)
        {
            if (state == MAIN) {
                for (int k = 0; k < vec.size(); k++) {
                    Info in = (Info) vec.elementAt(k);
                    resizeSubText(in);
                }
            }
            else if (state == DETAIL) {
                resizeDetailText();
            }
        }
		// Re-wraps any open dialog to the new width.
		dlg.rezise();
    }

    /**
     * Sets the list viewport and widget bounds for the current state. DOWNLOAD leaves the list
     * where the previous view put it and only places the number field and keyboard.
     */
    private void correctOffset ()
    {
        switch (state)
        {
            case MAIN:
                list.viewW = inW;
                list.setViewer(inX, TOP, inW, inH - TOP - 10);
                // The three visible tabs share the width minus a 4 px border. For inW 240 each is
                // 78 px.
                wTab = (inW - 4) / 3;
                xStar = inX + inW - 10 - 5;
                // Room left for the name after five stars with 5 px gaps. For inX 0, inW 240 and
                // 10 px stars: xStar is 225 and nameWidth is 225 - 75 - 18 = 132.
                nameWidth = xStar - (imgStar0.getWidth() + 5) * 5 - inX - 18;
                tsearch.setBound(inX + 25, inY + imgBanner.getHeight() + 5, inW - 55, 25, 1713528);
                // The keyboard height is 185 on screens under 360 px tall, otherwise 252.
                vk.setBound(-1, -1, -1, GLives.ScreenHeight < 360? 185: 252, GLives.ScreenWidth <= 360? (byte) 2: (byte) 0);
                break;
            case DETAIL:
                list.viewW = inW;
                list.setViewer(inX, inY, inW, inH - 30);
                resizeDetailBaseText();
                break;
            case HIGHSCORE:
                list.viewW = inW - 20;
                list.setViewer(inX + 10, inY + 85, inW - 20, inH - 85 - 43);
                break;
			case DOWNLOAD:
                tnumber.setBound((GLives.ScreenWidth >> 1) - 58, inY + inH - 32, 116, 25, 1713528);
                vk.setBound(-1, -30, -1, GLives.ScreenHeight < 360? 185: 252, (byte) 3);
                break;
		}
    }

	/**
	 * Recomputes list.viewH, the scrollable content height, from the data of the given view. Its
	 * spacing must match what paint draws for that view.
	 */
	private void correctHList (short subState)
	{
		if (subState == MAIN)
		{
			// Each card takes HEI + 10 = 100 px. HLOADING is added while the active list's worker
			// is waiting, making room for the loading footer. For example, 8 entries give 800.
			list.viewH = (HEI + 10) * vec.size() + (http[isSearching? 4: 0].isWaiting? list.HLOADING: 0);
		}
		else if (subState == DETAIL)
		{
			// Fixed header parts plus 18 px per description line. Each screenshot adds its height
			// plus 30 px of frame and a 10 px gap, matching paintImageDesc and paint.
			list.viewH = imgBanner.getHeight() + imgIconBak.getHeight() + 80 + 32 + dt.arrText.length * 18 + 10;
			if (dt.img != null)
			{
				for (int i = 0; i < dt.img.length; i++) {
					list.viewH += dt.img[i].getHeight() + 10 + 30;
				}
			}
		}
		else if (subState == HIGHSCORE) {
			// 28 px per score row. With no scores the list has no height.
			if (hs != null) {
				list.viewH = hs.length * 28;
			}
			else {
				list.viewH = 0;
			}
		}
	}

    /**
     * Rebuilds the banner by drawing the logo and then tiling the background to inW. In MAIN it
     * also builds the search field background and the 3 px border strips used by paintBorder. Any
     * exception leaves the previous images in place.
     */
    private void resizeImage ()
    {
        try {
            Image logo = Image.createImageAtAssets("/IGP/logo.png"), bgk = Image.createImageAtAssets("/IGP/bkg.png"), t1, t2, t3;
            imgBanner = Image.createImage(inW, logo.getHeight());
            Graphics g = imgBanner.getGraphics();
            g.drawImage(logo, 0, 0, 0);
            // Tiles start right after the logo. The last tile may overrun and is clipped to the
            // image.
            for (int i = logo.getWidth(); i < inW; i += bgk.getWidth()) {
                g.drawImage(bgk, i, 0, 0);
            }
            switch (state)
            {
                case MAIN:
                    t1 = Image.createImageAtAssets("/IGP/search_L.png");
                    t2 = Image.createImageAtAssets("/IGP/search_C.png");
                    t3 = Image.createImageAtAssets("/IGP/search_R.png");
                    imgSearch = Image.createImage(inW - 10, t1.getHeight());
                    g = imgSearch.getGraphics();
                    g.setColor(0);
                    g.fillRect(0, 0, inW - 10, t1.getHeight());
                    g.drawImage(t1, 0, 0, 0);
                    for (int i = t1.getWidth(); i < imgSearch.getWidth() - 15; i+=t2.getWidth()) {
                        g.drawImage(t2, i, 0, 0);
                    }
                    // The right cap is anchored to the right edge, so it covers whatever the
                    // centre tiles left there.
                    g.drawImage(t3, imgSearch.getWidth(), 0, StaticObj.ANCHOR_RIGHT_TOP);
                    
                    // imgHor and imgVer are built by repeating 3x3 pieces of border.png.
                    // paintBorder depends on them, and they are built only when state is MAIN.
                    imgBorder = Image.createImageAtAssets("/IGP/border.png");
                    imgHor = Image.createImage(inW - 20, 3);
                    Graphics gH = imgHor.getGraphics();
                    for (int x = 0; x < imgHor.getWidth(); x += 3) {
                        gH.drawRegion(imgBorder, 6, 0, 3, 3, 0, x, 0, 0);
                    }
                    imgVer = Image.createImage(3, HEI);
                    Graphics gV = imgVer.getGraphics();
                    for (int y = 0; y < imgVer.getHeight(); y += 3) {
                        gV.drawRegion(imgBorder, 6, 3, 3, 3, 0, 0, y, 0);
                    }
                    break;
                case DETAIL:
                    break;
            }            
        }
        catch (Exception e) {}
    }

	/**
	 * While the keyboard is shown, drags go to it. Otherwise they scroll the list.
	 */
	@Override
    public void touchDrag (int x, int y)
    {
        if (vk.isShow()) {
            vk.pointer(x, y);
        }
        else {
            list.move(x, y);
			// A drag that reaches within 10 px of the bottom clears the pressed flag.
			if (y > GLives.ScreenHeight - 10) {
				Touch.isPressed = false;
			}
        }
    }
    
	/**
	 * The text field being edited gets the touch first. The keyboard or list handling follows.
	 */
	@Override
    public void touchDown (int ID, int x, int y)
    {
        if (isSearch) {
            tsearch.updateTouch(x, y);
        }
		else if (isGive) {
            tnumber.updateTouch(x, y);
        }
        if (vk.isShow ())
        {
            // A touch outside the keyboard hides it, except on the search bar's clear and input
            // areas, which count as inside so the keyboard stays up.
            isVKclickIN = vk.pointer(x, y);
            if (!isVKclickIN)
            {
                if (Touch.IDdown == SH_CLEAR || Touch.IDdown == SH_INPUT) {
                    isVKclickIN = true;
                }
                else
				{
					vk.hideKeyboard();
					registerTouch();
				}
            }
            // The list is deactivated while the keyboard takes touches.
            list.isActive = false;
        }
        else {
            list.moveStart(x, y);
        }
    }
    
	@Override
    public void touchUp (int ID, int x, int y)
    {
        if (vk != null && vk.isShow()) {
            vk.pointer_Released(x, y);
        }
    }
    
	/**
	 * Ends a list drag, passing the drag time and start point so the list can finish its scroll.
	 */
	@Override
    public void touchUp (int ID, int x, int y, int dragTime, int xBegin, int yBegin)
    {
        if (list != null) {
            list.moveFinish(ID, x, y, dragTime, xBegin, yBegin);
        }
    }

	/**
	 * Any click while a dialog is shown only dismisses it, and clicks during the exit animation do
	 * nothing. Softkey areas become key events, and all other areas are handled per view.
	 */
	@Override
    public void Click (int ID, int x, int y)
    {
		if (dlg.iFrameCnt != 0)
			dlg.hide();
		else if (efID == EF_EXIT)
			;
 		else if (ID == SK_RIGHT)
		    onkeyDown(KEY.RIGHT_SOFTKEY);
		else if (ID == SK_LEFT)
			onkeyDown(KEY.LEFT_SOFTKEY);
		else if (ID == SK_CENTER)
			onkeyDown(KEY.OK);
		else
		{
			switch (state)
			{
				case MAIN:
					if (isSearch)
					{
						if (ID == SH_CLEAR) {
							tsearch.setText("");
							tsearch.setOffset();
						}
						else if (ID == SH_INPUT) {
							if (!vk.isShow()) {
								vk.showKeyboard(-1, -1, true);
								registerTouch();
							}
							tsearch.setFocus();
						}
						else if (vk.isShow() || (!vk.isShow() && !isVKclickIN)) {
							// While searching, this tap ends here if the keyboard is up or
							// isVKclickIN is false. Setting isVKclickIN lets the next such tap,
							// with the keyboard hidden, fall through to tab and row handling.
							isVKclickIN = true;
							break;
						}
						isVKclickIN = true;
					}
					// The tab arrows shift the visible window by one. At either end they turn into
					// ID -1, so the tap is handled as a plain tap below.
					if (ID == TB_BACK)
					{
						if (iTabpaint > 0) {
							iTabpaint--;
						}
						else {
							ID = -1;
						}
					}
					else if (ID == TB_NEXT)
					{
						// Moves on only while the last visible tab is not the last tab. With 5
						// tabs, iTabpaint stops at 2, because 2 + 2 < 4 is false.
						if (iTabpaint + 2 < tab.length - 1) {
							iTabpaint++;
						}
						else {
							ID = -1;
						}
					}
					if (ID == -1)
					{
						if (list.isInner(y, 0))
						{
							// gotYin turns the screen y into content y, and 3 is the top margin.
							// Example: content y 250 gives i 247 and row 2, and the tap is on the
							// card if 200 < 247 < 290. A first tap focuses the row; a tap on the
							// focused row opens its detail.
							int i = list.gotYin(y) - 3;
							int index = i / (HEI + 10);
							if (index >= 0 && index < vec.size())
							{
								if (x > inX + 10 && i > (HEI + 10) * index && x < inX + inW - 10 && i < (HEI + 10) * index + HEI)
								{
									if (ifocus == index) {
										sendRequest(DETAIL, index);
									}
									else {
										ifocus = index;
									}
								}
							}
						}
						else if (y > HBANNER && y < HBANNER + HTAB)
						{
							// The tab is found from x / wTab and capped at 2 for the rightmost
							// pixels. Example: wTab 78 and x 235 give 3, capped to 2.
							int t = x / wTab;
							if (t > 2) {
								t = 2;
							}
							changeTab(iTabpaint, iTabpaint + t);
						}
					}
					break;
				case DETAIL:
					// Tapping the category tab in the detail header, from the left edge to
					// dt.itab, acts as the right softkey and returns to the list.
					int t = list.getY() + imgBanner.getHeight() + 5;
					if (x > inX + 2 && y > t && x < inX + dt.itab && y < t + 32) {
						onkeyDown(KEY.RIGHT_SOFTKEY);
					}
					break;
				case DOWNLOAD:					
					// The DW_GIVE area exists only while isGive, and tapping it reopens the
					// keyboard for the number.
					if (ID == DW_GIVE) {
						vk.showKeyboard(-1, -30, true);
					}
					break;
			}
		}
    }

	@Override
    public void update()
    {
        // That key flag starts the exit animation and is consumed here. No other update work runs
        // in that frame.
        if (Key.keyPressed[20])
        {
            efID = EF_EXIT;
            Key.keyPressed[20] = false;
        }
		else
		{
			list.update();
			dlg.update();
			if (isLoading) {
				iStepLoading++;
				if (iStepLoading >= 48) {
					iStepLoading = 0;
				}
			}
			if (list.isLoading) {
				iStepListLoading++;
				if (iStepListLoading >= 15) {
					iStepListLoading = 0;
				}
			}
			if (isSearch) {
				efSearch++;
				if (efSearch >= 12) {
					efSearch = 0;
				}
			}
			// Counts down the 7 frames armed by changeTab(pT, fT), so quick repeated tab moves
			// load only the tab focused when the count ends.
			if (efWaitLoading > 0) {
				efWaitLoading--;
				if (efWaitLoading == 0) {
					changeTab();
				}
			}
			if (efID != -1)
				switch (efID)
				{
					case EF_SEARCH_OPEN:
						if (HBANNER < 80)
						{
							// Eases toward 80 by half the remaining gap, rounded up. From 48 the
							// steps are 17, 8, 4, 2 and 1. At 80 the touch areas are rebuilt and
							// the effect ends.
							efgap = 80 - HBANNER + 2 >> 1;
							HBANNER += efgap;
							TOP += efgap;
							list.setViewer(inX, TOP, inW, inH - TOP - 5);
						}
						else {
							registerTouch();
							efID = EF_NOTHING;
						}
						break;
					case EF_SEARCH_CLOSE:
						if (HBANNER > 48)
						{
							// The same easing in reverse, toward 48.
							efgap = HBANNER - 48 + 2 >> 1;
							HBANNER -= efgap;
							TOP -= efgap;
							list.setViewer(inX, TOP, inW, inH - TOP - 5);
						}
						else {
							registerTouch();
							efID = EF_NOTHING;
						}
						break;
					case EF_SEARCHING:
						if (efgap > 0) {
							efgap -= efgap + 2 >> 1;
						}
						else {
							efID = EF_NOTHING;
						}
						break;
					case EF_RESIZE:
						// Waits 12 frames before relayout, so repeated resize calls restart the
						// wait and relayout happens once.
						if (efResize < 12)
						{
							efResize++;
							if (efResize == 12)
							{
								efID = EF_NOTHING;
								onResizeW();
							}
						}
						break;
					case EF_EXIT:
						if (efgap < GLives.ScreenWidth)
						{
							// Each step adds one eighth of what is left plus 20. The +20 keeps
							// every step at least 2 px, so efgap always reaches the width. For
							// width 240 the first steps are 32 and then 28.
							efgap += (GLives.ScreenWidth + 12 - efgap + 8 >> 3);
						}
						else 
						{
							System.out.println("Ve menu");
							// Switches page and resets the GUI before destroy, and returns at once
							// so nothing in this frame touches the nulled fields.
							GameMain.getInstance().changePage(STATE.MAINMENU);
							GUIManager.onceInit();
							destroy();
							System.gc();
							return;
						}
						break;
				}
			if (state == MAIN)
			{
				if (isSearch)
					tsearch.update();
				for (int i = 0; i < vec.size(); i++)
				{
					Info in = (Info) vec.elementAt(i);
					// Marquee for names wider than nameWidth. tName counts down; at 12 the name
					// snaps back to xName 0, and at 0 it scrolls 1 px per frame until its right
					// end meets nameWidth, then tName restarts at 24. New entries start at 10,
					// giving a short first pause.
					if (in.wName > nameWidth)
					{
						if (in.tName > 0) {
							in.tName--;
							if (in.tName == 12) {
								in.xName = 0;
							}
						}
						else {
							if (in.xName + in.wName >nameWidth) {
								in.xName--;
							}
							else {
								in.tName = 24;
							}
						}
					}
				}
				// Holding DOWN or UP beyond 5 loops moves the focus every second loop. list.select
				// keeps the focused 100 px card in view.
				if (KEY.LoopCount(KEY.DOWN) > 5 && KEY.LoopCount(KEY.DOWN) % 2 == 0)
				{
					if (ifocus < vec.size() - 1) {
						ifocus++;
					}
					list.select(ifocus * (HEI + 10), HEI + 10);
				}
				else if (KEY.LoopCount(KEY.UP) > 5 && KEY.LoopCount(KEY.UP) % 2 == 0)
				{
					if (ifocus > 0) {
						ifocus--;
					}
					list.select(ifocus * (HEI + 10), HEI + 10);
				}
			}
			else if (state == DOWNLOAD)
			{
				if (isGive) {
					tnumber.update();
                }
			}
			else if (KEY.isPressed(KEY.DOWN)) {
				// In DETAIL and HIGHSCORE, held arrows scroll the list directly.
				list.scrollDown();
			}
			else if (KEY.isPressed(KEY.UP)) {
				list.scrollUp();
			}
        }
    }

	/**
	 * Draws the view chosen by paintState, then the softkeys, the dialog and the exit curtain over
	 * it. The colour arguments are 24-bit RGB values given in decimal.
	 */
	@Override
	public void paint (Graphics g)
	{
		g.setColor(528657);
		g.fillRect(0, 0, GLives.ScreenWidth, GLives.ScreenHeight);

		switch (paintState)
		{
			case MAIN:
				g.setColor(2179402);
				g.fillRect(inX + 1, inY + HBANNER, inW - 2, inH - HBANNER - 1);

				g.drawImage(imgBanner, inX, inY, 0);
				if (isSearch)
				{
					g.drawImage(imgSearch, inX + (inW >> 1), inY + imgBanner.getHeight() + 5, StaticObj.ANCHOR_HCENTER_TOP);
					tsearch.paint(g);
				}

				g.setColor(1058857);
				// Until the tab list arrives, the page body is plain black with the spinner while
				// loading.
				if (tab == null)
				{
					//Fill khung
					g.setColor(0);
					g.fillRect(inX + 1, HBANNER, inW - 2, inH - HBANNER - 1);
					if (isLoading) {
						paintLoading(g);
					}
				}
				else
				{
					if (isSearching)
					{
						// While searching, the strip shows strSearch in a bar that widens from the
						// centre as EF_SEARCHING shrinks efgap.
						g.fillRect(inX + efgap + 2, HBANNER + 1, inW - (efgap << 1) - 4, HTAB - 1);
						drawString(g, strSearch, GLives.ScreenWidth >> 1, HBANNER + 7, 2, 10606387);
					}
					else {
						//Fill nen cho 3 o` category
						g.fillRect(inX + 2, HBANNER, inW - 4, HTAB);

						// Highlights the focused tab only when it lies within the three visible
						// slots.
						if (iTabfocus >= iTabpaint && iTabfocus - iTabpaint <= 2)
						{
							g.setColor(2179402);
							g.fillRect(inX + 2 + wTab * (iTabfocus - iTabpaint), HBANNER, wTab + 1, HTAB);
						}

						g.setColor(5464169);
						g.drawLine(inX + 2, HBANNER, inX + inW - 2, HBANNER);
						g.drawLine(inX + inW - 2, HBANNER, inX + inW - 2, HBANNER + HTAB - 1);
						g.drawImage(imgLine, inX + wTab, HBANNER, 0);
						g.drawImage(imgLine, inX + wTab * 2, HBANNER, 0);
						// Left and right arrows appear only when more tabs lie beyond that side of
						// the window, using the same test as the TB_BACK and TB_NEXT taps.
						if (iTabpaint > 0) {
							g.drawRegion(imgTabnext, 0, 0, 4, 6, 0, inX + 5, HBANNER + 16, StaticObj.ANCHOR_LEFT_VCENTER);
                        }
						if (iTabpaint + 2 < tab.length - 1) {
							g.drawRegion(imgTabnext, 4, 0, 4, 6, 0, inX + inW - 5, HBANNER + 16, StaticObj.ANCHOR_RIGHT_VCENTER);
                        }
						//Ve cac text Tab
						for (int i = iTabpaint; i < iTabpaint + 3; i++)
						{
							// Each visible tab name is drawn twice: a grey copy offset by 1 px as
							// a shadow, then the real text, in a distinct colour for the focused
							// tab. Reading tab[iTabpaint + 2] needs at least three tabs.
							drawString(g, tab[i][2], inX + (i - iTabpaint) * wTab + (wTab >> 1) + 1, HBANNER + 7 + 1, 2, 10066329);
							drawString(g, tab[i][2], inX + (i - iTabpaint) * wTab + (wTab >> 1), HBANNER + 7, 2, (i == iTabfocus)? 11860773: 16777215);
						}
					}
				}

				list.setClip(g);

				//Ve list game neu co~ hoac khong load them
				if (tab == null || !vec.isEmpty()) {
					// Cards are drawn when the list has entries or no tabs are loaded yet.
					// Otherwise the empty-list panel is drawn instead. top starts 3 px below the
					// scroll position and steps 100 px per card, and only cards inside the
					// viewport are drawn.
					for (int i = 0, top = list.getY() + 3; i < vec.size(); i++, top += HEI + 10) {
						if (list.isInner(top, HEI)) {
							g.drawImage(imgHor, inX + 10 + 3, top - 3, 0);
							g.drawRegion(imgHor, 0, 0, imgHor.getWidth(), imgHor.getHeight(), 3, inX + 10 + 3, top + HEI + 1, 0);
							g.drawImage(imgVer, inX + 10 - 3, top + 3, 0);
							g.drawRegion(imgVer, 0, 0, imgVer.getWidth(), imgVer.getHeight(), 3, inX + inW - 10 + 1, top + 3, 0);
							g.drawRegion(imgBorder, 0, 0, 6, 6, 0, inX + 10 - 3, top - 3, 0);
							g.drawRegion(imgBorder, 0, 0, 6, 6, 6, inX + 10 - 3, top + HEI - 2, 0);
							g.drawRegion(imgBorder, 0, 0, 6, 6, 5, inX + inW - 10 - 2, top - 3, 0);
							g.drawRegion(imgBorder, 0, 0, 6, 6, 3, inX + inW - 10 - 2, top + HEI - 2, 0);

							if (ifocus == i)
							{
								g.setColor(4876659);
								g.fillRect(inX + 10, top, inW - 20, HEI);
								g.setColor(12434109);
								g.drawRect(inX + 10, top, inW - 20, HEI);
							}
							else
							{
								g.setColor(16777215);
								g.fillRect(inX + 10, top, inW - 20, HEI);
								g.setColor(6981278);
								g.drawRect(inX + 10, top, inW - 20, HEI);
							}
							//Ten game
							Info in = (Info) vec.elementAt(i);
							// Clips the name to nameWidth so the scrolling marquee never runs
							// under the stars. list.setClip then restores the list clip.
							g.setClip (inX + 10 + 8, g.getClipY(), nameWidth, g.getClipHeight());
							drawStringBold(g, in.name, inX + 10 + 8 + in.xName, top + 7, 0, ifocus == i? 0xffffff: 0x5b7d98);
							list.setClip(g);
							//Sao
							for (int j = 0; j < 5; j++) {
								// Five empty stars are drawn right to left from xStar, then the
								// first in.star of them are redrawn filled.
								g.drawImage(imgStar0, xStar - (imgStar0.getWidth() + 5) * j, top + 5, StaticObj.ANCHOR_RIGHT_TOP);
							}
							for (int j = 0; j < in.star; j++){
								g.drawImage(imgStar1, xStar - (imgStar0.getWidth() + 5) * j, top + 5, StaticObj.ANCHOR_RIGHT_TOP);
							}
							//Icon
							g.setColor(13487565);
							g.fillRect(inX + 10 + 10, top + 30, 48, 48);
							// The icon is clipped to a 48x48 box and centred in it, so larger
							// images are cropped.
							list.setClip(g, inX + 10 + 10, top + 30, 48, 48);
							g.drawImage(in.icon, inX + 10 + 10 + 24, top + 30 + 24, StaticObj.ANCHOR_HCENTER_VCENTER);
							list.setClip(g);
							g.drawImage(imgIconBak, inX + 10 + 4, top + 23, 0);
							//Subject area
							if (in.arrText != null)
							{
								// At most three summary lines are shown, matching resizeSubText,
								// which ends the third line with "..." when there are more.
								int n = in.arrText.length;
								if (n > 3) {
									n = 3;
								}
								for (int j = 0; j < n; j++) {
									drawString(g, in.arrText[j], inX + 10 + imgIconBak.getWidth() + 10, top + 30 + j * 16, 0, ifocus == i? 0xffffff: 0);
								}
							}
							//the mui ten
							g.drawRegion(imgNext, ifocus == i? 8: 0, 0, 8, 19, 0, inX + inW - 10 - 5, top + 20 + (HEI - 20 >> 1), StaticObj.ANCHOR_RIGHT_VCENTER);
						}
					}
					// The loading footer sits in the last HLOADING px of viewH, which correctHList
					// reserves while a page request is waiting.
					if (list.isLoading && list.viewH > 0)
					{
						int top = list.getY() + list.viewH - list.HLOADING;
						paintBorder(g, inX + 10, top, inW - 20, list.HLOADING, 0xffffff);
						g.drawRegion(imgListLoading, (iStepListLoading / 3 % 5) * 16, 0, 16, 11, 0, (GLives.ScreenWidth >> 1) - 40, top + (list.HLOADING >> 1), StaticObj.ANCHOR_HCENTER_VCENTER);
						drawString(g, "loading - - -", (GLives.ScreenWidth >> 1) + 10, top + 8, 2, 5995928);
					}
				}
				else
				{
					// Empty-list panel: it shows the spinner while the list is loading, otherwise
					// strWarning, which holds the retry hint or the no-result text set by getData.
					paintBorder(g, inX + 10, list.getTop() + 3, inW - 20, inH - list.getTop() - 10 - 5, 0xffffff);
					g.setClip(g.getClipX(), g.getClipY() + 10, g.getClipWidth(), g.getClipHeight() - 15);
					if (list.isLoading) {
						paintLoading(g);
					}
					else {
						drawString(g, strWarning, GLives.ScreenWidth >> 1, list.getY() + 20, 2, 13487565);
					}
				}
				resetClip(g);
				vk.paint(g);
				break;
				///////end MAIN/////////
			case DETAIL:
			{
				// t runs down the page from the list's scroll position, so the banner, header and
				// body all scroll together.
				int t = list.getY();
				g.setColor(0);
				g.fillRect(0, 0, GLives.ScreenWidth, GLives.ScreenHeight);

				g.drawImage(imgBanner, inX, t, 0);
				t += imgBanner.getHeight() + 5;

				g.setColor(2179402);
				g.fillRect(inX + 1, t, inW - 2, inH - 1 - t);

				g.setColor(1058857);
				g.fillRect(inX + 2, t, dt.itab - 2, HTAB);


				g.setColor(5464169);
				g.drawLine(inX + 2, t, inX + inW - 2, t);
				g.drawLine(inX + inW - 2, t, inX + inW - 2, t + HTAB - 1);
				g.drawImage(imgLinedt, inX + dt.itab, t, 0);

				g.drawImage(imgBackdt, inX + 5, t + 16, StaticObj.ANCHOR_LEFT_VCENTER);

				drawString(g, dt.tcat, inX + 25, t + 8, 0, 16777215);
				drawString(g, dt.tname, dt.itab + 10, t + 8, 0, 11860773);

				t += HTAB + 2;

				int lT;
				// Screens 220 px tall or less get tighter margins, here and for the name column
				// below.
				if (GLives.ScreenHeight <= 220)
					lT = 5;
				else
					lT = 10;
				paintBorder(g, inX + lT, t + 5, inW - lT * 2, inY + inH - t - 10, 0xffffff);
				g.setClip(inX, inY, inW, inH - 30);
				g.setColor(13487565);
				g.fillRect(inX + 20, t + 15, 48, 48);
				g.setClip(inX + 20, t + 15, 48, 48);
				g.drawImage(dt.info.icon, inX + 24 + 20, t + 15 + 24, StaticObj.ANCHOR_HCENTER_VCENTER);
				g.setClip(inX, inY, inW, inH - 30);
				g.drawImage(imgIconBak, inX + 55 + 20, t + 8, StaticObj.ANCHOR_RIGHT_TOP);

				int lT1 = inX + imgIconBak.getWidth();
				if (GLives.ScreenHeight <= 220)
					lT1 += 20;
				else
					lT1 += 25;

				if (dt.sName != null)
				{
					// A one-line name gets 15 px of top padding, a wrapped one 12 px, and each
					// name line takes 17 px.
					t += dt.sName.length == 1? 15: 12;
					for (int i = 0; i < dt.sName.length; i++, t += 17)
						drawStringBold(g, dt.sName[i], lT1, t, 0, 0x5b7f99);
				}
				else
					t += 12;

				// imgStarDetail holds two 14 px frames: x 14 is the empty star and x 0 the filled
				// one.
				for (int i = 0; i < 5; i++) {
					g.drawRegion(imgStarDetail, 14, 0, 14, 12, 0, lT1 + i * 14, t, StaticObj.ANCHOR_LEFT_TOP);
				}
				for (int i = 0; i < dt.info.star; i++) {
					g.drawRegion(imgStarDetail, 0, 0, 14, 12, 0, lT1 + i * 14, t, StaticObj.ANCHOR_LEFT_TOP);
				}
				t += 15;
				drawString(g, "Lượt tải: ", lT1, t, 0, 0x404c58);
				drawString(g, "" + dt.info.nDownload, lT1 + 50, t, 0, 0x404c58);
				
				t += 30;
				// While this detail is loading, the spinner replaces the description and
				// screenshots.
				if (isLoading && state == DETAIL)
				{
					paintLoading(g);
				}
				else
				{
					drawStringBold(g, "Giới thiệu", inX +20, t, 0, 0x404e59);
					t += GLives.ins.bmf_bold.getHeight() + 10;
					if (dt.arrText != null) {
						// Description lines are 18 px apart, the same spacing correctHList uses,
						// and only visible lines are drawn.
						for (int i = 0; i < dt.arrText.length; i++, t += 18) {
							if (list.isInner(t, 18)) {
								drawString(g, dt.arrText[i], inX + 20, t, 0, 0);
							}
						}
					}
					
					t += 10;
					if (dt.img != null)
					{
						drawStringBold(g, "Hình ảnh", inX + 20, t, 0, 0x404e59);
						t += GLives.ins.bmf_bold.getHeight() + 10;
						for (int i = 0; i < dt.img.length; i++)
						{
							if (list.isInner(t, dt.img[i].getHeight() + 30))
								paintImageDesc(g, dt.img[i], t);
							// Each screenshot advances by its height, 30 px of frame and a 10 px
							// gap, matching correctHList.
							t += dt.img[i].getHeight() + 30 + 10;
						}
					}
				}
				break;
			}
				
			case HIGHSCORE:
			{
				g.setColor(2179402);
				g.fillRect(inX, inY, inW, inH);
				// The high-score frame is fixed. Only the rows below the header scroll with the
				// list.
				int t = inY + 7;
				paintBorder(g, inX + 5, t, inW - 10, inY + inH - t - 5, 0xdedede);

				g.drawImage(imgMobit, GLives.ScreenWidth >> 1, t + 6, StaticObj.ANCHOR_HCENTER_TOP);
				t += 25;
				g.setColor(0xffffff);
				g.fillRoundRect(inX + 10, t + 17, inW - 20, inH - t - 50, 20, 20);
				g.setColor(0xcccccc);
				g.drawRoundRect(inX + 10, t + 17, inW - 20, inH - t - 50, 20, 20);

				g.setColor(0xffffff);
				g.fillRoundRect((GLives.ScreenWidth >> 1) - 40, t + 10, 80, 20, 16, 16);
				g.setColor(0xcccccc);
				g.drawRoundRect((GLives.ScreenWidth >> 1) - 40, t + 10, 80, 20, 16, 16);

				drawStringBold(g, "ĐIỂM CAO", GLives.ScreenWidth >> 1, t + 13, 2, 0x727272);
				if (isLoading)
				{
					paintLoading(g);
				}
				else
				{
					drawStringBold(g, "Hạng", inX + 20, t + 32, 0, 0x6a869e);
					drawStringBold(g, "Tên", inX + 60, t + 32, 0, 0x6a869e);
					drawStringBold(g, "Điểm", inX + inW - 15, t + 32, 1, 0x6a869e);

					list.setClip(g);
					if (hs == null)
					{
						drawString(g, strWarning, GLives.ScreenWidth >> 1, list.getY() + (GLives.ScreenHeight - list.getY() - 50 >> 1), 2, 0xaaaaaa);
					}
					else
					{
						// top is the row top plus (28 - font height) / 2, which centres the text
						// vertically. The visibility test and the row box subtract that offset
						// again. With a 16 px font the offset is 6.
						for (int i = 0, top = list.getY() + (28 - GLives.ins.bmf_bold.getHeight() >> 1); i < hs.length; i++, top += 28)
						if (list.isInner(top - (28 - GLives.ins.bmf_bold.getHeight() >> 1), 28))
						{
							g.setColor(0xeeeeee);
							g.drawRect(inX, top - (28 - GLives.ins.bmf_bold.getHeight() >> 1) + 2, inW, 24);
							drawString(g, hs[i][0], inX + 45, top, 1, 0xaaaaaa);

							drawString(g, hs[i][1], inX + 60, top, 0, 0x555555);
							drawString(g, hs[i][2], inX + inW - 15, top, 1, 0);
						}
					}
				}
				break;
			}
		}
		// In DOWNLOAD the keyboard is drawn over the previous view only while a number is being
		// entered.
		if (state == DOWNLOAD)
		{
			resetClip(g);
			if (isGive) {
				vk.paint(g);
			}
		}
		paintCommand(g);
		dlg.drawMe(g);
		if (efID == EF_EXIT)
		{
			g.setColor(0);
			// Exit curtain of 32 bands, each a 32nd of the screen height. Even bands grow from the
			// left and odd bands from the right as efgap rises.
			int ih = GLives.ScreenHeight >> 5;
			for (int i = 0; i < 32; i++) {
				if (i % 2 == 0) {
					g.fillRect((i >> 2) * i - efgap, (ih + 1) * i, i * i + (efgap << 1), ih + 1);
				}
				else {
					g.fillRect(GLives.ScreenWidth - efgap + (i - 18) * i, (ih + 1) * i, efgap - 64, ih);
				}
			}
		}
	}

	/**
	 * OK dismisses an open dialog; other keys are still handled while it shows. During the exit
	 * animation every key is ignored. Otherwise keys are handled per view.
	 */
	@Override
	public void onkeyDown (int keyCode)
	{
		if (dlg.iFrameCnt != 0 && keyCode == KEY.OK)
			dlg.hide();
		else if (efID == EF_EXIT)
			return;
		else
			switch (state)
			{
			case MAIN:
				// With tabs loaded, key codes 0 to 9 open the search bar before the key is handled
				// below.
				if (!isSearch && keyCode >= 0 && keyCode <= 9 && tab != null) {
					showSearch(true);
				}
				if (keyCode == KEY.LEFT_SOFTKEY) {
					if (tab != null) {
						showSearch(!isSearch);
					}
					break;
				}
				if (keyCode == KEY.RIGHT_SOFTKEY) {
					// The right softkey exits when there are no tabs or no search bar, or when the
					// bar is idle: focused with the keyboard hidden on touch devices, or unfocused
					// on key devices. With the keyboard up it submits the search; while results
					// are shown it returns to the main list.
					if (tab == null || !isSearch || (!isSearching && (tsearch.isFocused && GLives.isTouchable && !vk.isShow() || (!tsearch.isFocused && !GLives.isTouchable)))) {
						efID = EF_EXIT;
						efgap = 0;
						break;
					}
					else if (isSearch && tsearch.isFocused && GLives.isTouchable && vk.isShow()) {
						ekbSearch.action();
						break;
					}
					else if (isSearching && ((GLives.isTouchable || (!GLives.isTouchable && !tsearch.isFocused)))) {
						showSearching(false);
						break;
					}
				}
				// The focused search field takes the key first. On key devices OK then submits the
				// search.
				if (isSearch && tsearch.isFocused) {
					tsearch.updateKeyPressed(keyCode);
					if (keyCode == KEY.OK && !GLives.isTouchable) {
						ekbSearch.action();
						break;
					}
				}
				if (!vk.isShow())
				{
					if (keyCode == KEY.OK) {
						sendRequest(DETAIL, ifocus);
					}
					else if (keyCode == KEY.RIGHT && !isSearching) {
						// Moves the focus right and places the window so the new tab sits in the
						// middle slot, except at the last tab, where the window shows the last
						// three. With 5 tabs, focus 1→2 gives window 1, and 3→4 gives window 2.
						if (iTabfocus + 1 < tab.length) {
							int itf = iTabfocus + 1;
							changeTab(itf == tab.length - 1? tab.length - 3: itf - 1, itf);
						}
					}
					else if (keyCode == KEY.LEFT && !isSearching && iTabfocus > 0) {
						// Moves the focus left with the new tab in the middle slot. Reaching tab 0
						// pins the window at 0.
						int itf = iTabfocus - 1;
						changeTab(itf != 0? itf - 1: 0, itf);
					}
					if (KEY.isPressed(KEY.DOWN)) {
						if (ifocus < vec.size() - 1) {
							ifocus++;
						}
						list.select(ifocus * (HEI + 10), HEI + 10);
					}
					else if (KEY.isPressed(KEY.UP)) {
						if (ifocus > 0) {
							ifocus--;
						}
						else if (isSearch) {
							// UP on the first row moves the focus into the search field.
							tsearch.setFocus();
						}
						list.select(ifocus * (HEI + 10), HEI + 10);
					}
				}
                break;

			case DETAIL:
				// In detail, the right softkey goes back to the list, OK opens high scores and the
				// left softkey opens download, all for dt.index.
				if (keyCode == KEY.RIGHT_SOFTKEY) {
					changeSub(MAIN);
				}
				else if (keyCode == KEY.OK) {
					sendRequest(HIGHSCORE, dt.index);
				}
				else if (keyCode == KEY.LEFT_SOFTKEY) {
					sendRequest(DOWNLOAD, dt.index);
				}
                break;
            case HIGHSCORE:
                if (keyCode == KEY.OK) {
                    // Returns to whichever view opened the high scores.
                    changeSub(backState);
                }
                break;
            case DOWNLOAD:
				// In give mode, keys go to the number field first. Right (touch) or left (keys)
				// cancels. Left (touch) or OK tries to send, and the mode ends only if
				// sendSMS_toGiveFriend accepts the number.
				if (isGive)
				{
					tnumber.updateKeyPressed(keyCode);
					tnumber.isFocused = true;
					if ((GLives.isTouchable && keyCode == KEY.RIGHT_SOFTKEY) || (keyCode == KEY.LEFT_SOFTKEY &&!GLives.isTouchable)) {
						isGive = false;
						registerTouch();
					}
					else if (((GLives.isTouchable && keyCode == KEY.LEFT_SOFTKEY) || keyCode == KEY.OK) && sendSMS_toGiveFriend()) {
						isGive = false;
					}
				}
				else
				{
					if (keyCode == KEY.RIGHT_SOFTKEY) {
						changeSub(backState);
					}
					else if (keyCode == KEY.OK) {
						// Opens give mode with a cleared number and a keyboard without commands.
						// registerTouch then adds the DW_GIVE area.
						isGive = true;
						vk.setCommand(null, null);
						vk.showKeyboard(-1, -30, true);
						tnumber.setText("");
						tnumber.setFocus();
						registerTouch();
					}
					else if (keyCode == KEY.LEFT_SOFTKEY) {
						sendSMS_toDownload();
					}
				}
                break;
            default:
                break;
        }
    }

    /**
     * Clears and rebuilds every touch area for the current view. Each area's ID is what Click
     * receives, and the positions mirror the buttons drawn by paintCommand.
     */
    @Override
    public void registerTouch ()
    {
        Touch.releaseTouchArea();
        if (state == MAIN)
        {
            if (isSearch) {
                Touch.addTouchArea(SH_CLEAR, inX + inW - 40, imgBanner.getHeight(), 50, imgSearch.getHeight() + 10);
                Touch.addTouchArea(SH_INPUT, tsearch.x - 10, tsearch.y, tsearch.width, tsearch.height);
            }

            if (!vk.isShow())
            {
                if (tab != null) {
                    Touch.addTouchArea(SK_LEFT, inX, inY + inH - 35, 50, 35);
                }
                Touch.addTouchArea(SK_RIGHT, inX + inW - 50, inY + inH - 35, 50, 35);

                if (!isSearching && tab != null)
                {
                    Touch.addTouchArea(TB_BACK, inX + 2, HBANNER, 15, HTAB);
                    Touch.addTouchArea(TB_NEXT, inX + inW - 20, HBANNER, 15, HTAB);
                }
            }
        }
        else if (state == HIGHSCORE) {
            Touch.addTouchArea(SK_CENTER, (GLives.ScreenWidth >> 1) - 45, inY + inH - 35, 90, 30);
        }
        else if (state == DETAIL || state == DOWNLOAD) {
            int mid = GLives.ScreenWidth >> 1;
            // In give mode, the left and right buttons move further apart so the wide centre area
            // can hold the number field.
            if (state == DOWNLOAD && isGive)
            {
                Touch.addTouchArea(SK_LEFT, mid - 130, inY + inH - 35, 70, 30);
                Touch.addTouchArea(SK_RIGHT, mid + 60, inY + inH - 35, 70, 30);
                Touch.addTouchArea(DW_GIVE, mid - 60, inY + inH - 35, 120, 30);
            }
            else
            {
                Touch.addTouchArea(SK_LEFT, mid - 110, inY + inH - 35, 70, 30);
                Touch.addTouchArea(SK_CENTER, mid - 40, inY + inH - 35, 80, 30);
                Touch.addTouchArea(SK_RIGHT, mid + 40, inY + inH - 35, 70, 30);
            }
        }
    }

    /**
     * Draws the softkeys or buttons for the current view. In MAIN nothing is drawn while the
     * keyboard is shown.
     */
    private void paintCommand (Graphics g)
    {
        g.setClip(0, 0, GLives.ScreenWidth, GLives.ScreenHeight);
        if (state == MAIN)
        {
            if (!vk.isShow ())
            {
                // On key devices with the search field focused, the bar shows back, search and
                // delete icons in place of the usual pair.
                if (!GLives.isTouchable && isSearch && tsearch.isFocused)
                {
                    g.drawImage(imgBack, inX, inY + inH, StaticObj.ANCHOR_LEFT_BOTTOM);
                    g.drawRegion(imgBSearch, 0, 0, 31, 31, 0, GLives.ScreenWidth >> 1, inY + inH, StaticObj.ANCHOR_HCENTER_BOTTOM);
                    g.drawImage(imgDel, inX + inW, inY + inH, StaticObj.ANCHOR_RIGHT_BOTTOM);
                }
                else
                {
                    if (tab != null) {
                        g.drawRegion(imgBSearch, isSearch? (efSearch / 3 % 4) * 31: 0, 0, 31, 31, 0, inX, inY + inH, StaticObj.ANCHOR_LEFT_BOTTOM);
                    }
                    g.drawImage(imgBack, inX + inW, inY + inH, StaticObj.ANCHOR_RIGHT_BOTTOM);
                }
            }
        }
        else if (state == HIGHSCORE) {
            paintButton(g, "Trở về", Touch.isPressed && Touch.IDdown == SK_CENTER, GLives.ScreenWidth >> 1, inY + inH - 29, 2, 2);
        }
        else if (state == DOWNLOAD)
        {
            int mid = GLives.ScreenWidth >> 1, htop;
            if (GLives.ScreenHeight <= 220)
                htop = 22;
            else
                htop = 30;
            if (!isGive)
            {
                paintButton(g, "< Tải", Touch.isPressed && Touch.IDdown == SK_LEFT, mid - 10, inY + inH - htop, 1, 0);
                paintButton(g, "Hủy >", Touch.isPressed && Touch.IDdown == SK_RIGHT, mid + 11, inY + inH - htop, 0, 1);
                paintButton(g, "Tặng bạn", Touch.isPressed && Touch.IDdown == SK_CENTER, mid, inY + inH - htop, 2, 2);
            }
            else
            {
                paintButton(g, GLives.isTouchable? "< Tặng": "< Hủy", Touch.isPressed && Touch.IDdown == SK_LEFT, mid - 25, inY + inH - htop, 1, 0);
                paintButton(g, GLives.isTouchable? "Hủy >": "Xóa >", Touch.isPressed && Touch.IDdown == SK_RIGHT, mid + 21, inY + inH - htop, 0, 1);
                // A blank-labelled centre button serves as the background drawn behind the number
                // field.
                paintButton(g, "                                  ", Touch.isPressed && Touch.IDdown == SK_CENTER, mid, inY + inH - htop, 2, 2);
				tnumber.paint(g);
            }
        }
        else if (state == DETAIL)
        {
            int mid = GLives.ScreenWidth >> 1, htop;
            if (GLives.ScreenHeight <= 220)
                htop = 22;
            else
                htop = 30;
            paintButton(g, "Tải", Touch.isPressed && Touch.IDdown == SK_LEFT, mid - 26, inY + inH - htop, 1, 2);
            paintButton(g, "Trở về", Touch.isPressed && Touch.IDdown == SK_RIGHT, mid + 27, inY + inH - htop, 0, 2);
            paintButton(g, "Điểm cao", Touch.isPressed && Touch.IDdown == SK_CENTER, mid, inY + inH - htop, 2, 2);
        }
    }

    /**
     * Sizes the button to the text width plus 14, with a minimum of 80. align 2 centres it on x,
     * align 1 ends it at x, and any other value starts it at x.
     */
    private void paintButton (Graphics g, String text, boolean isActive, int x, int y, int align, int alignText)
    {
        int w = GLives.ins.bmf_normal.stringWidth(text) + 14;
        if (w < 80) {
            w = 80;
        }
        if (align == 2) {
            x -= w >> 1;
        }
        else if (align == 1) {
            x -= w;
        }
            
        g.drawRegion(isActive? imgButtonS: imgButton, 0, 0, 8, 21, 0, x, y, 0);
        // The body is tiled from the 16 px middle slice of the button image, starting with the
        // remainder so the tiles end exactly at the right cap. Width 90 gives a first piece of 10
        // and then four of 16, filling 74 = 90 - 16.
        for (int i = x + 8, kc = (w - 16) % 16; i < x + w - 8; i+=kc, kc = 16) {
            g.drawRegion(isActive? imgButtonS: imgButton, 8, 0, kc, 21, 0, i, y, 0);
        }
        g.drawRegion(isActive? imgButtonS: imgButton, 28, 0, 8, 21, 0, x + w - 8, y, 0);

        // alignText picks the anchor: the centre, 5 px in from the right, or 5 px in from the
        // left.
        drawString(g, text, alignText == 2? x + (w >> 1): alignText == 1? x + w - 5: x + 5, y + 2, alignText, 0xffffff);
    }

    /**
     * The spinner strip holds 16 frames of 32 px. Each frame shows for 3 ticks of iStepLoading,
     * centred 30 px below the screen middle.
     */
    private void paintLoading (Graphics g)
    {
        g.drawRegion(imgLoading, (iStepLoading / 3 % 16) * 32, 0, 32, 32, 0, GLives.ScreenWidth >> 1, (GLives.ScreenHeight >> 1) + 30, StaticObj.ANCHOR_HCENTER_VCENTER);
    }

	/**
	 * Centres the image inside a 15 px frame on each side, taken from imgBackSS. The edges are
	 * tiled in 50 px pieces starting with the remainder, then the four corners are drawn over
	 * them.
	 */
	private void paintImageDesc (Graphics g, Image img, int y)
	{
		// The frame adds 30 px in total, so x = (screen width - image width - 30) / 2. For a 240
		// px screen and a 150 px image, x is 30.
		int x = GLives.ScreenWidth - img.getWidth() - 30 >> 1;
		
		int kc = img.getWidth() % 50;
		g.drawImage(img, x + 15, y + 15, 0);
		for (int i = x + 15; i < img.getWidth() + x; i += kc, kc = 50) {
			g.drawRegion(imgBackSS, 20, 0, kc, 15, 0, i, y, 0);
			g.drawRegion(imgBackSS, 20, imgBackSS.getHeight() - 15, kc, 15, 0, i, img.getHeight() + y + 15, 0);
		}
		kc = img.getHeight() % 50;
		for (int i = y + 15; i < img.getHeight() + y; i += kc, kc = 50) {
			g.drawRegion(imgBackSS, 0, 20, 15, kc, 0, x, i, 0);
			g.drawRegion(imgBackSS, imgBackSS.getWidth() - 15, 20, 15, kc, 0, img.getWidth() + x + 15, i, 0);
		}
		g.drawRegion(imgBackSS, 0, 0, 15, 15, 0, x, y, 0);
		g.drawRegion(imgBackSS, 0, imgBackSS.getHeight() - 15, 15, 15, 0, x, img.getHeight() + y + 15, 0);
		g.drawRegion(imgBackSS, imgBackSS.getWidth() - 15, 0, 15, 15, 0, img.getWidth() + x + 15, y, 0);
		g.drawRegion(imgBackSS, imgBackSS.getWidth() - 15, imgBackSS.getHeight() - 15, 15, 15, 0, img.getWidth() + x + 15, img.getHeight() + y + 15, 0);
	}

    /**
     * Draws a card: corners come from imgBorder, and the edges are tiled from imgHor and imgVer
     * starting with the remainder piece. The box is then filled with color and outlined. imgHor
     * and imgVer exist only once resizeImage has run in MAIN.
     */
    private void paintBorder (Graphics g, int x, int y, int w, int h, int color)
    {
        int G = imgBorder.getHeight(), WB = G >> 1;
        //Cac goc
        g.drawRegion(imgBorder, 0, 0, G, G, 0, x - WB, y - WB, 0);
        g.drawRegion(imgBorder, 0, 0, G, G, 6, x - WB, y + h - WB + 1, 0);
        //Vien ngang
        for (int i = x + WB, kc = (w - G + 1) % imgHor.getWidth(); i < x + w - WB; i += kc, kc = imgHor.getWidth()) {
            g.drawRegion(imgHor, 0, 0, kc, imgHor.getHeight(), 0, i, y, StaticObj.ANCHOR_LEFT_BOTTOM);
            g.drawRegion(imgHor, 0, 0, kc, imgHor.getHeight(), 3, i, y + h + 1, 0);
        }
        //Vien doc
        for (int i = y + WB, kc = (h - G + 1) % imgVer.getHeight(); i < y + h - WB; i += kc, kc = imgVer.getHeight()) {
            g.drawRegion(imgVer, 0, 0, imgVer.getWidth(), kc, 0, x, i, StaticObj.ANCHOR_RIGHT_TOP);
            g.drawRegion(imgVer, 0, 0, imgVer.getWidth(), kc, 3, x + w + 1, i, 0);
        }
        //Cac goc
        g.drawRegion(imgBorder, 0, 0, G, G, 5, x + w - WB + 1, y - WB, 0);
        g.drawRegion(imgBorder, 0, 0, G, G, 3, x + w - WB + 1, y + h - WB + 1, 0);
        g.setColor(color);
        g.fillRect(x, y, w, h);
        g.setColor(6981278);
        g.drawRect(x, y, w, h);
    }

    /**
     * Generic framed box from one image. Each corner is connerW x connerH, of which leftW and topH
     * lie outside the box. The horizontal edge is the wH-wide slice at xH, and the vertical edge
     * the hV-tall slice at yV. hasFill paints the interior.
     */
    private void paintBFrame (Graphics g, int x, int y, int w, int h, Image imgborder, int connerW, int connerH, int leftW, int topH, int xH, int wH, int yV, int hV, boolean hasFill)
    {
        //Size goc
        int rw = connerW - leftW, rh = connerH - topH, kc, temp;
        //Cac goc
        g.drawRegion(imgborder, 0, 0, connerW, connerH, 0, x - leftW, y - topH, 0);
        g.drawRegion(imgborder, 0, imgborder.getHeight() - connerH, connerW, connerH, 0, x - leftW, y + h - rh + 1, 0);
        //Vien ngang
        kc = (w - rw * 2 + 1) % wH;
        temp = x + w - rw;
        // As in paintBorder, the first edge piece is the remainder, so the following full slices
        // end where the right or bottom corner starts.
        for (int i = x + rw; i < temp; i += kc, kc = wH) {
            g.drawRegion(imgborder, xH, 0, kc, topH, 0, i, y, StaticObj.ANCHOR_LEFT_BOTTOM);
            g.drawRegion(imgborder, xH, 0, kc, topH, 3, i, y + h + 1, 0);
        }
        //Vien doc
        kc = (h - rh * 2 + 1) % hV;
        temp = y + h - rh;
        for (int i = y + rh; i < temp; i += kc, kc = hV) {
            g.drawRegion(imgborder, 0, yV, leftW, kc, 0, x, i, StaticObj.ANCHOR_RIGHT_TOP);
            g.drawRegion(imgborder, 0, yV, leftW, kc, 3, x + w + 1, i, 0);
        }
        //Cac goc
        g.drawRegion(imgborder, imgborder.getWidth() - connerW, 0, connerW, connerH, 0, x + w - rw + 1, y - topH, 0);
        g.drawRegion(imgborder, imgborder.getWidth() - connerW, imgborder.getHeight() - connerH, connerW, connerH, 0, x + w - rw + 1, y + h - rh + 1, 0);
        //Fill giua`
        if (hasFill) {
            g.setColor(0xeff7ee);
            g.fillRect(x + rw, y, w - rw * 2 + 1, rh);
            g.fillRect(x + rw, y + h - rh + 1, w - rw * 2 + 1, rh);
            g.fillRect(x, y + rh, w + 1, h - rh * 2 + 1);
        }
    }

	/**
	 * Opening clears and focuses the field and shows the keyboard with the close and search
	 * commands. Closing hides the keyboard and leaves any search results.
	 */
	private void showSearch (boolean isShow)
	{
		isSearch = isShow;

		if (isSearch)
		{
			vk.setCommand(ekbClose, ekbSearch);
			vk.showKeyboard(-1, -1, true);
			tsearch.setText("");
			tsearch.setFocus();
		}
		else
		{
			vk.hideKeyboard();
			tsearch.isFocused = false;
			showSearching(false);
		}
		if (isSearch) {
			efID = EF_SEARCH_OPEN;
		}
		else {
			efID = EF_SEARCH_CLOSE;
		}

		// Touch areas stay empty while the bar animates. The EF_SEARCH_OPEN and EF_SEARCH_CLOSE
		// effects rebuild them when they finish.
		Touch.releaseTouchArea();
	}

	private void showSearching (boolean isShow)
	{
		//icons still loading belong to the list being left
		httpI[0].stop();
		if (isShow)
		{
			isSearching = true;
			// Entering results points vec at vecSearch and frees its old icons. The main list's
			// scroll position and height are saved in the SEARCHING row of bakup.
			vec = vecSearch;
			deleteImage(vecSearch);
			bakup[SEARCHING][0] = list.getY();
			bakup[SEARCHING][1] = list.viewH;
		}
		else
		{
			isSearching = false;
			// Leaving results restores the main list, its scroll and its height, and restarts the
			// icon chain. That chain skips icons that are already loaded.
			vec = vecMain;
			deleteImage(vecSearch);
			list.viewH = bakup[SEARCHING][1];
			list.setY(bakup[SEARCHING][0]);
			sendIMGrequest((short) 0, 0);
		}
	}

	/**
	 * Only records the new window and focus. The load waits for efWaitLoading to reach 0 in
	 * update.
	 */
	private void changeTab (int pT, int fT)
	{
		iTabpaint = pT;
		iTabfocus = fT;
		efWaitLoading = 7;
	}

	/**
	 * Loads only when the focus differs from the loaded tab. It resets paging and focus, drops the
	 * cached detail and download indexes, stops icon loading, and clears the list before
	 * requesting page 1.
	 */
	private void changeTab ()
	{
		if (iTabCurr != iTabfocus)
		{
			iTabCurr = iTabfocus;
			page = 0;
			ifocus = 0;
			iIMG_lst = 0;

			dt.index = dl.index = -1;

			httpI[0].stop();

			deleteImage(vec);
			vec.removeAllElements();
			list.viewH = 0;

			sendRequest(MAIN, 1);
		}
	}

	/**
	 * Finds the saved index for the target view. Any other target goes to MAIN with index 0,
	 * which, unlike 1, does not force the loading state.
	 */
	private void changeSub (short state)
	{
		if (state == DETAIL) {
			changeSub(state, dt.index);
		}
		else if (state == DOWNLOAD) {
			changeSub(state, dl.index);
		}
		else if (state == HIGHSCORE) {
			changeSub(state, dt.index);
		}
		else {
			changeSub(MAIN, 0);
		}
	}

	/**
	 * Decides isLoading for the target view and switches to it. It returns true when the data
	 * already held can be shown, which tells sendRequest to skip the request.
	 */
	private boolean changeSub (short subState, int index)
	{
		isLoading = false;
		switch (subState)
		{
			case MAIN:
				// Index 1 always shows loading. It is used for the first load, for tab changes and
				// for load-more.
				if (index == 1) {
					isLoading = true;
				}
				else if (isSearching)
				{
					if (http[SEARCHING].isWaiting) {
						isLoading = true;
					}
				}
				else
				{
					// http[0].param packs the tab into bits 16-23 and the list size into the low 8
					// bits. Tab 2 with 16 entries gives 0x20010, read back as tID 2 and size 16.
					// Loading shows if that tab's request is still waiting or another tab was
					// requested.
					int tID = (http[0].param >> 16) & 0xff, size = http[0].param & 0xff;
					addDebug("tabFocus=" + iTabfocus + " tabID=" + tID + " size=" + size + " vecMain.size()=" + vecMain.size());
					if (iTabfocus == tID)
					{
						if (http[0].isWaiting) {
							isLoading = true;
                        }
					}
                    else {
                        isLoading = true;
                    }
				}
				break;
			case DETAIL:
				dt.index = index;
				dt.info = (Info) vec.elementAt(index);
				// http[1].param keeps the index of the last detail requested, so reopening the
				// same entry reuses it, showing loading only if that request is still waiting.
				if (index == http[1].param && http[1].param != -1)
				{
					if (http[1].isWaiting) {
						isLoading = true;
                    }
					changeSubFunc(subState);
					return true;
				}
                else {
                    isLoading = true;
                }
                break;
			case HIGHSCORE:
				isLoading = true;
                break;
			case DOWNLOAD:
				dl.index = index;
				// The same cache test for download data, using http[3]. High scores are always
				// fetched again.
				if (index == http[3].param && http[3].param != -1) {
					changeSubFunc(subState);
                    return true;
				}
                break;
		}
		changeSubFunc(subState);
		return false;
	}

	/**
	 * Saves the scroll of the view being left and records it as backState. DOWNLOAD keeps the old
	 * view painted. Offsets and touch areas must be set before the list height is corrected.
	 */
	private void changeSubFunc (short state)
	{
		addDebug("===ChangeSUB: " + state + " isLoading=" + isLoading);
		bakup[this.state][0] = list.getY();
		bakup[this.state][1] = list.viewH;

		backState = this.state;
		this.state = state;
		paintState = state == DOWNLOAD? backState: state;
		strWarning = "";
		correctOffset();
		registerTouch();
		// The saved scroll is restored only when the data is already present and neither side is
		// DOWNLOAD, which never moves the list.
		if (!isLoading && state != DOWNLOAD && backState != DOWNLOAD)
		{
			addDebug("Correct ViewH ________________");
			correctHList(paintState);
			list.setY(bakup[state][0]);
		}

		// A loading view other than the list starts empty at the top until getData fills it.
		if (isLoading && state != MAIN && state != DOWNLOAD)
		{
			list.viewH = 0;
			list.getTo(0, 0);
		}

		// Only the main list has the load-more callback.
		list.setList((state == MAIN? eMain: null));
	}

	/**
	 * Drops only the icons. The entries keep their text.
	 */
	private void deleteImage (Vector vec) {
		for (int k = 0; k < vec.size(); k++)
			((Info) vec.elementAt(k)).icon = null;
		System.gc();
	}

	/**
	 * Wraps the summary to the card's text column: inW minus 20 of card margins, the icon frame,
	 * and 15 px on each side of it.
	 */
	private void resizeSubText (Info in)
	{
		in.arrText = GLives.ins.bmf_normal.splitStrInLine(in.sub, inW - 20 - 15 - imgIconBak.getWidth() - 15);
		if (in.arrText.length > 3)
		{
			// With more than three lines, the third loses its last 3 characters and gets "..." to
			// mark the cut.
			in.arrText[2] = in.arrText[2].substring(0, in.arrText[2].length() - 3) + "...";
		}
	}

	private void resizeDetailText ()
	{
		dt.arrText = GLives.ins.bmf_normal.splitStrInLine(dt.desc, inW - 40 - 2);
		resizeDetailBaseText();
	}

	private void resizeDetailBaseText ()
	{
		dt.sName = GLives.ins.bmf_bold.splitStrInLine(dt.info.name, inW - (GLives.ScreenHeight <= 220? 30: 50) - imgIconBak.getWidth());
		// The category label is cut to half the width minus 30. itab, its width plus 30 for the
		// back arrow, bounds the header tab that Click and paint use.
		dt.tcat = GLives.ins.bmf_normal.stringFixEtc(tab[iTabfocus][1], (inW >> 1) - 30);

		dt.itab = GLives.ins.bmf_normal.stringWidth(dt.tcat) + 30;
		dt.tname = GLives.ins.bmf_normal.stringFixEtc(dt.info.name, inW - dt.itab - 15);
	}

	/**
	 * Percent-encodes every character except ASCII letters and digits. Returns null for null
	 * input.
	 */
	public String URLEncode (String s)
	{
		if (s != null)
		{
			StringBuffer tmp = new StringBuffer();
			int i = 0;
			try
			{
				// Reencodes to UTF-8 bytes and reads them back as ISO-8859-1, so each char is one
				// byte from 0 to 255. "é" becomes the two chars 0xC3 and 0xA9, which encode as
				// "%c3%a9"; a space becomes "%20".
				s = new String(s.getBytes("UTF-8"), "ISO-8859-1");
				while (true)
				{
					int b = s.charAt(i++);
					// Bytes up to 0xf get a leading 0, so every escape has two lowercase hex
					// digits.
					if ((b >= '0' && b <= '9') || (b >= 'A' && b <= 'Z') || (b >= 'a' && b <= 'z')) {
						tmp.append((char) b);
					}
					else {
						tmp.append("%");
						if (b <= 0xf) {
							tmp.append("0");
						}
						tmp.append(Integer.toHexString(b));
					}
				}
			}
			catch (Exception e)
			{
				//the loop ends when charAt runs past the end of the string
				return tmp.toString();
			}
		}
		return null;
	}

	/**
	 * Starts the next image download. Mode 0 takes the first list entry at or after next that
	 * still shows imgDefault; mode 1 takes screenshot next. Finding none ends the chain.
	 */
	private void sendIMGrequest (short stateID, int next)
	{
		if (!isDebug)
		{
			switch (stateID)
			{
				case 0:
					//request the next icon that is still the default one
					for (iIMG_lst = next; iIMG_lst < vec.size(); iIMG_lst++)
					{
						// When no entry qualifies, iIMG_lst ends at vec.size() and no request is
						// made.
						Info in = (Info) vec.elementAt(iIMG_lst);
						if (in.icon == imgDefault) {
							httpI[0].setImageURL(stateID, in.picon);
							break;
						}
					}
					break;
				case 1:
					// Screenshots are fetched in order, while next is below the screenshot count.
					if (next < dt.img.length) {
						iIMG_dt = next;
						httpI[1].setImageURL(stateID, dt.pimg[next]);
					}
					break;
			}
		}
	}

	/**
	 * Called on the image worker's thread. It stores the decoded image at the in-flight index and
	 * then requests the next one, so images arrive one after another.
	 */
	public void getImageData (short stateID, byte[] dataget)
	{
		switch (stateID)
		{
			case 0:
				// A decoding failure is logged and the entry keeps imgDefault. The chain then
				// carries on with the next entry.
				if (dataget != null) {
					try {
						((Info) vec.elementAt(iIMG_lst)).icon = Image.createImage(dataget, 0, dataget.length);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
				sendIMGrequest((short) 0, iIMG_lst + 1);
				break;
			case 1:
				if (dataget != null) {
					try {
						dt.img[iIMG_dt] = Image.createImage(dataget, 0, dataget.length);
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
				sendIMGrequest((short) 1, iIMG_dt + 1);
				// Each screenshot changes the detail height, so viewH is recomputed after every
				// arrival.
				correctHList(DETAIL);
				break;
		}
	}

	/**
	 * Switches to the target view through changeSub and, unless cached data is shown, starts the
	 * matching request. Non-list requests need at least one entry in vec.
	 */
	private void sendRequest (short subState, int index)
	{
		if (subState != MAIN && vec.isEmpty()) {
			return;
		}
		addDebug("=================sendRequest: " + subState);
		if (changeSub(subState, index)) {
			return;
		}
		// The sample data uses the same wire format that getData parses, and is delivered
		// synchronously.
		if (isDebug)
		{
			//offline demo data
			switch (subState)
			{
				case MAIN:
				{
					if (tab == null) {
						tab = new String[][] {{"0", "TOP 25", "TOP 25"}, {"1", "GAME", "GAME"}, {"2", "APP", "APP"}, {"3", "WEB", "WEB"}, {"4", "OTHER", "OTHER"}};
					}
					String s = "";
					list.showLoading();
					int num = 12;
					if (isSearching) {
						num = 7;
					}
					for (int i = 1; i <= num; i++) {
						s = s + '\u0015' + (isSearching? tsearch.getText(): tab[iTabfocus][1]) + " demo 2011 (C) Example Games " + i + ".0"
								+ '\u0014' + "mid=<mid>" + '\u0014' + "mid=<mid>&id=<id2>" + '\u0014' + "mid=<mid>&id=<id2>"
								+ '\u0014' + "a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a a!!!"
								+ '\u0014' + (i % 6) + '\u0014' + "http://123.com/a.png";
					}
					getData(isSearching? SEARCHING: MAIN, "0 " + s.substring(1) + "\r\n" + num);
					break;
				}
				case DETAIL:
				{
					dt.reset();
					dt.index = index;
					dt.info = (Info) vec.elementAt(index);
					String s1 = "Game b\u1eafn t\u00e0u \u0111\u01b0\u1ee3c m\u00f4 ph\u1ecfng theo game b\u1eafn xe t\u0103ng 2K7. B\u1ea1n \u0111\u00e3 s\u1eb5n s\u00e0ng cho th\u1eed th\u00e1ch m\u1edbi?\r\n";
					for (int i = 0; i < 1; i++) {
						s1 = s1 + s1;
					}
					getData(DETAIL, "1 1234567\u0014" + s1
							+ "\u0014http://farm6.static.flickr.com/5092/5539641108_3c85e406cf_m.jpg|http://farm5.static.flickr.com/4060/4392751794_d50d0dea2d_s.jpg");
					break;
				}
				case HIGHSCORE:
				{
					String sH = "";
					hs = null;
					for (int i = 1; i <= 10; i++) {
						sH = sH + "\u0014T\u00ean c\u1ee7a user " + i + "," + (i * 10 + 3);
					}
					getData(HIGHSCORE, "2 " + sH.substring(1));
					break;
				}
				case DOWNLOAD:
					dl.index = index;
					dl.note = dl.CuPhap = dl.DauSo = "";
					getData(DOWNLOAD, "M:HSO 01\u00148077");
					break;
			}
		}
		else
		{
			switch (subState)
			{
				case MAIN:
				{
					addDebug("MAIN -->");
					if (tab == null) {
						http[0].setURL(0, MAIN, "/?ctrl=ListGameStore");
						break;
					}
					// Page size is the number of 100 px cards that fit below the list top, plus
					// one, with a minimum of 8. For inH 320 and top 88 that is 3, raised to 8.
					// page = size / perpage + 1, so 16 entries at 8 per page request page 3.
					int perpage = (inH - list.getTop()) / (HEI + 10) + 1;
					if (perpage < PER_PAGE) {
						perpage = PER_PAGE;
					}
					if (isSearching)
					{
						// Nothing is requested once every known result is held.
						if (totalGameSearch > 0 && vec.size() >= totalGameSearch) {
							isLoading = false;
							break;
						}
						page = vecSearch.size() / perpage + 1;
						list.showLoading();
						http[4].setURL(vecSearch.size(), SEARCHING, "/?ctrl=ListGameStore&key=" + URLEncode(tsearch.getText().trim()) + "&page=" + page + "&perpage=" + perpage);
						break;
					}
					addDebug("TGame=" + totalGame + " Vsize()=" + vec.size());
					if (totalGame > 0 && vec.size() >= totalGame) {
						isLoading = false;
						break;
					}
					page = vecMain.size() / perpage + 1;
					list.showLoading();
					//param keeps the tab in the high bits and the list size in the low bits
					addDebug("param=" + (iTabfocus << 16 | vec.size()));
					// The packed tab and size go into param for changeSub's cache check. A search
					// request uses the plain result count as its param.
					http[0].setURL(iTabfocus << 16 | vec.size(), MAIN, "/?ctrl=ListGameStore&cid=" + tab[iTabfocus][0] + "&page=" + page + "&perpage=" + perpage);
					break;
				}
				case DETAIL:
					addDebug("DETAIL " + index);
					// Clears the previous screenshots and description before the new detail
					// request.
					dt.reset();
					http[1].setURL(index, DETAIL, dt.info.urlDetail);
					break;
				case HIGHSCORE:
					addDebug("HIGHSCORE " + index);
					hs = null;
					http[2].setURL(index, HIGHSCORE, ((Info) vec.elementAt(index)).urlHighScore);
					break;
				case DOWNLOAD:
					addDebug("DOWNLOAD " + index);
					dl.note = dl.CuPhap = dl.DauSo = "";
					http[3].setURL(index, DOWNLOAD, ((Info) vec.elementAt(index)).urlDownload);
					break;
			}
		}
	}

	/**
	 * Called on a worker thread, or directly in debug mode. null means the request failed, a reply
	 * starting "R:" is an empty result, and anything else is parsed for stateID.
	 */
	public void getData (short stateID, String dataget)
	{
		if (dataget == null)
		{
			addDebug("NULLLLLLLLLLL roai!");
			if (list.isLoading) {
				list.hideLoading();
			}
			// A detail or download whose data never arrived still holds the "" set before its
			// request. Its index is dropped so the next visit requests it again.
			if (dt.desc != null && dt.desc.length() == 0) {
				dt.index = -1;
			}
			if (dl.DauSo != null && dl.DauSo.length() == 0) {
				dl.index = -1;
			}
			// After a failed list load outside search, strWarning asks the user to tap or select a
			// tab to reload.
			if ((stateID == MAIN || stateID == SEARCHING) && !isSearching) {
				strWarning = (GLives.isTouchable? "Ch\u1ea1m v\u00e0o": "Ch\u1ecdn") + " TAB \u0111\u1ec3 load l\u1ea1i...";
			}
			isLoading = false;
		}
		else if (dataget.substring(0, 2).equals("R:"))
		{
			//empty result
			switch (stateID)
			{
				// For an empty result the matching total is zeroed and a no-result warning is set.
				// Search results also get ". . ." in the status bar.
				case MAIN:
				case SEARCHING:
					if (isSearching)
					{
						totalGameSearch = 0;
						if (GLives.ScreenWidth <= 220) {
							strWarning = "Kh\u00f4ng c\u00f3 k\u1ebft qu\u1ea3 ph\u00f9 h\u1ee3p";
						}
						else {
							strWarning = "Kh\u00f4ng t\u00ecm th\u1ea5y k\u1ebft qu\u1ea3 ph\u00f9 h\u1ee3p";
						}
						strSearch = ". . .";
					}
					else
					{
						totalGame = 0;
						strWarning = "Ch\u01b0a c\u00f3 n\u1ed9i dung";
					}
					if (list.isLoading) {
						list.hideLoading();
					}
					registerTouch();
					break;
				case HIGHSCORE:
					strWarning = "...danh s\u00e1ch r\u1ed7ng...";
					break;
			}
			if (state != MAIN && state != DOWNLOAD) {
				list.getTo(0, 0);
			}
			isLoading = false;
		}
		else
		{
			// Except for "M:" replies, everything up to and including the first space is a prefix
			// and is removed.
			if (!dataget.substring(0, 2).equals("M:")) {
				dataget = dataget.substring(dataget.indexOf(' ') + 1);
			}
			switch (stateID)
			{
				case MAIN:
				case SEARCHING:
					if (tab == null)
					{
						String[] ar1 = split(dataget, "\u0015");
						tab = new String[ar1.length][3];
						for (int i = 0; i < ar1.length; i++)
						{
							int coma = ar1[i].indexOf('\u0014');
							tab[i][0] = ar1[i].substring(0, coma);
							tab[i][1] = ar1[i].substring(coma + 1);
							// The display name is cut to fit the tab width minus 12.
							tab[i][2] = GLives.ins.bmf_normal.stringFixEtc(ar1[i].substring(coma + 1), wTab - 12);
						}
						addDebug("----> sau khi load TAB xong");
						sendRequest(MAIN, 1);
						return;
					}
					try
					{
						String[] sa = split(dataget, "\r\n");
						int n = Integer.parseInt(sa[1]);
						if (isSearching)
						{
							totalGameSearch = n;
							String sprefx;
							if (GLives.ScreenWidth <= 220) {
								sprefx = "C\u00f3 " + totalGameSearch + " k\u1ebft qu\u1ea3 cho \"";
							}
							else {
								sprefx = "C\u00f3 " + totalGameSearch + " k\u1ebft qu\u1ea3 \u0111\u01b0\u1ee3c t\u00ecm th\u1ea5y cho \"";
							}
							String sCut = GLives.ins.bmf_normal.stringFix(tsearch.getText(), inW - 30 - GLives.ins.bmf_normal.stringWidth(sprefx));
							//a leading '1' means the text was shortened
							strSearch = sprefx + sCut.substring(1) + (sCut.charAt(0) == '1'? "...\"": "\"");
						}
						else {
							totalGame = n;
						}
						String[] sg = split(sa[0], "\u0015");
						for (int i = 0; i < sg.length; i++)
						{
							String[] arr = split(sg[i], "\u0014");
							Info in = new Info();
							in.name = arr[0];
							in.urlDetail = arr[1];
							in.urlDownload = arr[2].trim();
							in.urlHighScore = arr[3].trim();
							in.sub = arr[4];
							in.star = Integer.parseInt(arr[5]);
							in.wName = GLives.ins.bmf_bold.stringWidth(in.name);
							in.picon = arr[6];
							in.icon = imgDefault;
							resizeSubText(in);
							// The stateID of the worker decides the target list, so search replies
							// always go to vecSearch. Each row adds 100 px to viewH.
							if (stateID == SEARCHING) {
								vecSearch.addElement(in);
							}
							else {
								vecMain.addElement(in);
							}
							list.viewH += HEI + 10;
						}
						if (list.isLoading) {
							list.hideLoading();
						}
						registerTouch();
						isLoading = false;
						// Restarts the icon chain from the top. Loaded icons are skipped, so only
						// new rows and ones not yet fetched are requested.
						sendIMGrequest((short) 0, 0);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					break;
				case DETAIL:
				{
					String[] ss = split(dataget, "\u0014");
					dt.info.nDownload = Integer.parseInt(ss[0]);
					dt.desc = ss[1];
					resizeDetailText();
					ss[2] = ss[2].trim();
					if (ss[2].length() != 0)
					{
						if (ss[2].indexOf('|') == 0) {
							ss[2] = ss[2].substring(1);
						}
						if (ss[2].lastIndexOf('|') == ss[2].length() - 1) {
							ss[2] = ss[2].substring(0, ss[2].length() - 1);
						}
						dt.pimg = split(ss[2], "|");
						if (dt.pimg.length > 0)
						{
							dt.img = new Image[dt.pimg.length];
							for (int i = 0; i < dt.img.length; i++) {
								dt.img[i] = imgDefault;
							}
						}
						// Screenshots start as imgDefault placeholders and are fetched in order by
						// the mode 1 chain.
						isLoading = false;
						sendIMGrequest((short) 1, 0);
					}
					correctHList(DETAIL);
					break;
				}
				case HIGHSCORE:
				{
					String[] o = split(dataget, "\u0014");
					hs = new String[o.length][3];
					for (int i = 1; i <= hs.length; i++)
					{
						// Ranks are zero-padded to four digits, so 7 becomes "0007" and 42 becomes
						// "0042".
						hs[i - 1][0] = (i < 10? "000": i < 100? "00": i < 1000? "0": "") + i;
						// Each score row is "name,score", split at its first comma.
						int dot = o[i - 1].indexOf(',');
						hs[i - 1][1] = o[i - 1].substring(0, dot);
						hs[i - 1][2] = o[i - 1].substring(dot + 1);
					}
					correctHList(HIGHSCORE);
					break;
				}
				case DOWNLOAD:
					if (dataget.substring(0, 2).equals("M:"))
					{
						int u = dataget.indexOf('\u0014');
						dl.CuPhap = dataget.substring(2, u);
						dl.DauSo = dataget.substring(u + 1);
					}
					addDebug("dl.DauSo=" + dl.DauSo);
					break;
			}
			// Detail and high-score views scroll back to the top once their data arrives.
			if (state != MAIN && state != DOWNLOAD) {
				list.getTo(0, 0);
			}
			isLoading = false;
		}
	}

	/**
	 * Shows a busy dialog until the download data is held. Otherwise it starts an SMS, unless one
	 * is already in flight, whose callbacks clear SMSSender.isSending and report the result, then
	 * goes back to the previous view without waiting.
	 */
	private void sendSMS_toDownload ()
	{
		if (dl.DauSo.length() == 0) {
			dlg.show("Server \u0111ang b\u1eadn. Vui l\u00f2ng ch\u1edd ph\u1ea3n h\u1ed3i...");
		}
		else
		{
			if (!SMSSender.isSending)
			{
				SMSSender.sendSMSToConfirmReward(dl.CuPhap, dl.DauSo, new Event()
				{
					@Override
					public void action ()
					{
						SMSSender.isSending = false;
						dlg.show("B\u1ea1n \u0111\u00e3 g\u1eedi tin nh\u1eafn \u0111\u1ebfn " + dl.DauSo + " th\u00e0nh c\u00f4ng.");
					}
				},
				new Event()
				{
					@Override
					public void action ()
					{
						SMSSender.isSending = false;
						dlg.show("G\u1eedi tin nh\u1eafn \u0111\u1ec3 download game kh\u00f4ng th\u00e0nh c\u00f4ng.");
					}
				});
			}
			changeSub(backState);
		}
	}

	private boolean sendSMS_toGiveFriend ()
	{
		boolean isSent = false;
		String strNum = tnumber.getText().trim();
		// The trimmed number must have at least 10 characters.
		if (strNum.length() < 10) {
			dlg.show("S\u1ed1 \u0111i\u1ec7n tho\u1ea1i kh\u00f4ng \u0111\u00fang!\nPh\u1ea3i 10 ho\u1eb7c 11 s\u1ed1 v\u00e0 ch\u1ec9 ch\u1ea5p nh\u1eadn nh\u1eadp k\u00fd s\u1ed1 t\u1eeb 0-9");
		}
		else if (dl.DauSo.length() == 0) {
			dlg.show("Server \u0111ang b\u1eadn. Vui l\u00f2ng ch\u1edd ph\u1ea3n h\u1ed3i...");
		}
		else
		{
			if (!SMSSender.isSending)
			{
				// The number is appended to the message text after a space.
				SMSSender.sendSMSToConfirmReward(dl.CuPhap + " " + strNum, dl.DauSo, new Event()
				{
					@Override
					public void action ()
					{
						SMSSender.isSending = false;
						dlg.show("G\u1eedi \u1ee9ng d\u1ee5ng \u0111\u1ebfn thu\u00ea bao " + tnumber.getText().trim() + " th\u00e0nh c\u00f4ng.");
					}
				},
				new Event()
				{
					@Override
					public void action ()
					{
						SMSSender.isSending = false;
						dlg.show("Kh\u00f4ng g\u1eedi \u0111\u01b0\u1ee3c tin nh\u1eafn. Vui l\u00f2ng ki\u1ec3m tra l\u1ea1i.");
					}
				});
			}
			changeSub(backState);
			// Returns true whenever the checks pass, whether or not a new SMS was started, so give
			// mode ends.
			isSent = true;
		}
		return isSent;
	}

	/**
	 * Splits on every occurrence and keeps empty pieces, so the result always has at least one
	 * element. "a,,b" on "," gives ["a", "", "b"]; a string without the separator comes back
	 * whole.
	 */
	public String[] split (String original, String separator)
	{
		Vector nodes = new Vector();
		int index = original.indexOf(separator);
		while (index >= 0)
		{
			nodes.addElement(original.substring(0, index));
			original = original.substring(index + separator.length());
			index = original.indexOf(separator);
		}
		nodes.addElement(original);
		String[] result = new String[nodes.size()];
		if (nodes.size() > 0)
		{
			for (int loop = 0; loop < nodes.size(); loop++) {
				result[loop] = (String) nodes.elementAt(loop);
			}
		}
		return result;
	}

	//debug output is disabled
	private void addDebug (String str) {}

	//
	////////////////////////// Parser, get data for lists
	//

	class Info
	{
		/**
		 * urlDetail, urlDownload and urlHighScore are request paths appended to the server address
		 * by HTTP.setURL. picon is a full image URL.
		 */
		String name, sub, urlDetail, urlDownload, urlHighScore;
		private String picon;
		/**
		 * wName is the name's bold-font width, xName the marquee offset (0 or negative), and tName
		 * the marquee pause countdown.
		 */
		private int wName, xName, tName = 10;
		int star, nDownload;
		Image icon = null;
		private String[] arrText;
	}
	class Detail
	{
		/**
		 * index -1 means no detail is cached. sName and arrText hold the wrapped name and
		 * description, and pimg the screenshot URLs.
		 */
		int index = -1;
		Info info;
		String tcat, tname, desc;
		Image [] img = null;
		private String[] sName, pimg, arrText;
		private int itab;

		/**
		 * Sets desc to "", which marks the detail as not yet received for getData's failure path.
		 * It also drops all screenshots and their URLs.
		 */
		public void reset ()
		{
			desc = "";

			if (img != null)
			{
				for (int i = 0; i < img.length; i++)
				{
					img[i] = null;
					pimg[i] = "";
				}
				img = null;
				System.gc();
			}
		}
	}
	class Download
	{
		/**
		 * index -1 means no download data is cached. CuPhap and DauSo are filled from an "M:"
		 * reply.
		 */
		int index = -1;
		String CuPhap, DauSo, note;
	}
    //
    ///////////////////////////////// HTTP Connection
    //
   class HTTP
   {
	   /**
	    * One worker per request kind. Each request runs on a new thread that first waits for the
	    * worker's previous thread to end.
	    */
	   private String strURL;
	   private short style, type;
	   private final short TEXT = 0, IMAGE = 1;
	   HTTP() {
	   }

	   public boolean isWaiting = false;
	   private boolean bStop = false;
	   /**
	    * A tag chosen by the caller, such as an entry index or the packed tab and size. changeSub
	    * compares it to detect cached replies.
	    */
	   public int param = -1;

	   /**
	    * Cancels a running request first, then builds the full URL from Data.domain and the
	    * request path.
	    */
	   public void setURL (int pr, short typeData, String request) {

		   if (isWaiting) 
			   stop();

		   this.style = TEXT;
		   this.type = typeData;
		   this.param = pr;
		   strURL = "http://" + Data.domain + "/highscore" + request;
		   doconnect();
	   }

	   /**
	    * Image requests keep param unchanged and do not stop a running request first.
	    */
	   public void setImageURL (short typeData, String url) {
		   this.style = IMAGE;
		   this.type = typeData;
		   strURL = url;
		   doconnect();
	   }

	   /**
	    * Acts only while a request is waiting. It sets bStop and closes the connection and stream,
	    * so the worker's checks end the request quietly.
	    */
	   public void stop () {
		   try {
			   if (isWaiting) {
				   addDebug("-----------------> connect STOP");
					bStop = true;
				   if (conn != null)
				   {
					conn.close();
					conn = null;
				   }
				   if (iStrm != null) {
					   iStrm.close();
					   iStrm = null;
				   }
			   }
		   } catch (IOException e) {
			   addDebug("Stop()-" + e.toString());
		   }
	   }
	   InputStream iStrm = null;
	   Thread ConnectionThread = null;
	   HttpConnection conn = null;

	   /**
	    * Synchronized so that overlapping calls chain their threads in order. isWaiting is set
	    * before the thread starts, so callers see the worker as busy at once.
	    */
	   private synchronized void doconnect() {
		   addDebug("Do connect");
		   isWaiting = true;
		   final Thread previous = ConnectionThread;
		   ConnectionThread = new Thread() {

			   @Override
			   public void run() {
				   // a stopped request ends before this one starts, so its stop does not reach this one
				   try {
					   if (previous != null)
						   previous.join();
				   } catch (InterruptedException e) {
				   }
				   bStop = false;
				   addDebug("IGP RUN");
				   // Nothing is fetched once the global state is no longer the IGP page.
				   if (STATE.currentState != STATE.IGP) {
						addDebug("Khong phai IGP");
                   }
				   
				   else {
					   try {
							conn = (HttpConnection) Connector.open(strURL, Connector.READ);
							conn.setRequestProperty("User-Agent", "J2ME;" + Data.Magame + "-" + Data.Version);
						   // A stop that lands while the connection opens ends the request without
						   // a callback.
						   if (conn == null || bStop) {
							   isWaiting = false;
							   bStop = false;
							   return;
						   }
						   if (conn != null && conn.getResponseCode() == HttpConnection.HTTP_OK) {
							   try {
								   if (conn == null || bStop) {
									   isWaiting = false;
									   bStop = false;
									   return;
								   }
								   iStrm = conn.openInputStream();

							   } catch (Exception e) {
								   e.printStackTrace();
								   throw e;
							   }
							   ByteArrayOutputStream bStrm = new ByteArrayOutputStream();
							   int ch;
							   if (iStrm != null && !bStop) {
								   while (true) {
									   // Reads byte by byte until the stream ends.
									   ch = iStrm.read();
									   if (ch == -1) {
										   break;
									   } else {
										   bStrm.write(ch);
									   }
								   }
								   isWaiting = false;
							   } else {
								   isWaiting = false;
								   bStop = false;
								   return;
							   }

							   if (iStrm != null && !bStop) {
								   // The stream and connection are closed before delivery. Text is
								   // decoded as UTF-8 for getData, and images go to getImageData
								   // as bytes, both on this worker thread.
								   byte[] data = bStrm.toByteArray();
								   bStrm.close();
								   if (iStrm == null || bStop) {
									   isWaiting = false;
									   bStop = false;
									   return;
								   }
								   try {
									   if (iStrm != null) {
										   iStrm.close();
									   }
									   if (conn != null) {
										   conn.close();
									   }
								   } catch (IOException e) {
									   System.out.println("HTTTP Error: Huy khong duoc!");
								   }
								   iStrm = null;
								   conn = null;
								   if (style == TEXT) {
									   getData(type, new String(data, "UTF-8"));
								   } else if (style == IMAGE) {
									   getImageData(type, data);
								   }
							   } else {
								   isWaiting = false;
								   bStop = false;
								   return;
							   }
						   } else {
							   // A 404 and other non-OK codes get different messages, and both go
							   // through connectFail.
							   if (conn.getResponseCode() == HttpConnection.HTTP_NOT_FOUND) {
								   connectFail("Yêu cầu không xác thực!");
							   } else {
								   connectFail("Máy chủ đang rất bận hoặc không sẵn sàng. Vui lòng thử lại sau!");
							   }

							}
						} 
						catch (SecurityException e)
						{
							// Thrown when network access is refused. connectFail tells the user to
							// allow it.
							connectFail("Không thể kết nối!\nBạn cần cho phép ứng dụng này được phép truy cập mạng!");
						}
						catch (IOException e)
						{
							connectFail("Lỗi truy cập! Vui lòng thử lại sau!");            
						}
						catch (Exception e)
						{
							// Any other error ends the request without a callback or dialog.
							isWaiting = false;
							bStop = false;
							addDebug("HTTP Trigger Error: " + e.toString());
						}
						// Reached after a normal delivery or a connectFail. Early returns leave
						// the old thread reference, which the next doconnect simply joins.
						ConnectionThread = null;
				   }
			   }
		   };
		   ConnectionThread.start();
	   }

	/**
	 * Text failures show a dialog that stays until dismissed. Image failures are silent.
	 */
	private void connectFail (String exp)
	{
		if (style != IMAGE) {
			dlg.show_static(exp);
		}
		isWaiting = false;
		if (STATE.currentState == STATE.IGP)
		{
			if (style == TEXT) {
				// While the page is still active, a failed text request is passed to getData as
				// null to clear the loading state and cached indexes.
				getData(type, null);
			}
			try
			{
				if (iStrm != null) {
					iStrm.close();
				}
				if (conn != null) {
					conn.close();
				}
			}
			catch (IOException e)
			{
			}
			iStrm = null;
			conn = null;
		}
	}
   }
	/**
	 * A message box drawn over the page. iFrameCnt 0 means hidden, a positive value counts down
	 * the frames left, and -1 keeps it until hide.
	 */
	public class Dialog
	{
		private String[] arrT;
		private int x, y, w, h;
		private String text;
		/**
		 * show sets 50 frames; show_static sets -1 after show has laid it out.
		 */
		public int iFrameCnt = 0;
		
		public void show (String content)
		{
			text = content;
			iFrameCnt = 50;
			rezise();
		}
		
		public void show_static (String content)
		{
			show(content);
			iFrameCnt = -1;
		}
		
		public void hide () {
			iFrameCnt = 0;
		}
		
		/**
		 * Only timed dialogs count down, so a static one stays until hide.
		 */
		public void update ()
		{
			if (iFrameCnt > 0)
				iFrameCnt--;
		}
		
		/**
		 * The frame comes from paintBFrame with the dialog image's fixed slice sizes. Lines are 18
		 * px apart and centred.
		 */
		public void drawMe (Graphics g)
		{
			if (iFrameCnt != 0 && arrT != null)
			{
				g.setClip(inX, inY, inW, inH);
				paintBFrame(g, dlg.x, dlg.y, dlg.w, dlg.h, imgDialog, 18, 16, 11, 9, 20, 70, 16, 20, true);
				for (int i = 0; i < arrT.length; i++) {
					drawString(g, arrT[i], GLives.ScreenWidth >> 1, dlg.y + 13 + i * 18, 2, 0x3300);
				}
			}
		}
		
		/**
		 * Rewraps the text and recomputes the box. It does nothing while hidden or for empty text.
		 */
		public void rezise ()
		{
			if (iFrameCnt != 0 && text != null && text.length() != 0)
			{
				// The box is inW - 50 wide, and text wraps 10 px narrower than that.
				w = inW - 50;
				arrT = GLives.ins.bmf_normal.splitStrInLine(text, w - 10);
				h = arrT.length * 18 + 20;
				x = GLives.ScreenWidth - w >> 1;
				// Height is 18 px per line plus 20, and the box sits 70 px above the bottom. Two
				// lines on a 320 px screen with inY 0 give h 56 and y 194.
				y = GLives.ScreenHeight - inY - h - 70;
			}
		}
	}
}
