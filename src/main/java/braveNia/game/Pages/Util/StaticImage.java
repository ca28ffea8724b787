/*
 * Holds the game's images as static fields and loads or releases them in groups. loadImg loads the
 * toolbar icons and the in-game group, then the menu, popup, shadow, page-effect and scroll
 * images. loadImgInGame loads each in-game group only while its field is null, and
 * destroyImgInGame sets those fields back to null so a later call loads them again. PopUp reads
 * the popup arrays by index 0 to 7.
 */
package braveNia.game.Pages.Util;

import braveNia.game.android.Image;

public class StaticImage 
{
	public static Image imgBgMainMenu = null;
	public static Image imgBgOthers = null;
	/**
	 * Each array holds eight pieces, filled in loadImg from piece_0 to piece_7; the arrays exist
	 * from class load but hold nulls until then.
	 */
	public static Image[] imgPopup_Style_1 = new Image[8];
	public static Image[] imgPopup_Style_2 = new Image[8];
	public static Image imgShadow = null;
	public static Image[] imgEffectChangePage = new Image[5];
	public static Image[] imgScrool = new Image[2];
	
	/**
	 * The fields below stay null until loadImgInGame runs; null marks a group as not loaded.
	 */
	public static Image[] imgBayChuot;
	public static Image imgThungGo;
	public static Image[] imgJerry;
	public static Image[] imgTom;
	public static Image[] imgThungCarton;
	public static Image[] imgBongBong;
	public static Image[] imgBong;
	public static Image[] imgSongNuocNho;
	public static Image[] imgSongNuocLon;
	public static Image[] imgCotNuoc;
	public static Image[] imgEffBayChuot;
	public static Image imgCayXuongRong;
	
	
	public static void loadImg()
	{
		// A single try covers every load here, so the first failure skips all later images,
		// leaving them null or as they were, and only logs through DEBUG.
		try
		{
			IconToolBar.loadIconToolBar();
			// In-game images load first and have their own catch, so they are present even when a
			// menu or popup image fails later.
			loadImgInGame();
			
			imgBgMainMenu = Image.createImage("/menu/bgMainMenu.png");
			imgBgOthers = Image.createImage("/menu/bgTuyChon.png");
			for (int i = 0, size = imgPopup_Style_1.length; i < size; i++) 
			{
				imgPopup_Style_1[i] = Image.createImage("/popup/style_1/piece_"+i+".png");
			}
			for (int i = 0, size = imgPopup_Style_2.length; i < size; i++) 
			{
				imgPopup_Style_2[i] = Image.createImage("/popup/style_2/piece_"+i+".png");
			}
			imgShadow = Image.createImage("/others/shadow.png");
			for (int i = 0, size = imgEffectChangePage.length; i < size; i++) 
			{
				imgEffectChangePage[i] = Image.createImage("/EffectChangePage/"+i+".png");
			}
			for (int i = 0, size = imgScrool.length; i < size; i++) 
			{
				imgScrool[i] = Image.createImage("/others/scroll_"+i+".png");
			}
		} catch (Exception e) {
			e.printStackTrace();
			DEBUG.addBug("--- Loi load hinh "+DEBUG.mode+" ---");
			DEBUG.addBug(e.toString());
		}
	}
	
	public static void loadImgInGame()
	{
		try
		{
			// Each group is checked on its own, so after a partial release only the cleared groups
			// are read again.
			if (imgThungGo == null)
			{
				imgThungGo = Image.createImage("/vatcan/thunggo.png");
			}
			if (imgThungCarton == null)
			{
				// The array is assigned before it is filled, so if a load inside the loop throws,
				// the field is already non-null and a later call will not fill it again; the
				// remaining groups are also skipped for this call.
				imgThungCarton = new Image[2];
				for (int i = 0; i < imgThungCarton.length; i++) 
				{
					imgThungCarton[i] = Image.createImage("/vatcan/thungcarton_"+i+".png");
				}
			}
			if (imgJerry == null)
			{
				imgJerry = new Image[9];
				for (int i = 0; i < imgJerry.length; i++) 
				{
					imgJerry[i] = Image.createImage("/nhanvat/jerry/"+ i +".png");
				}
			}
			if (imgTom == null)
			{
				imgTom = new Image[5];
				for (int i = 0; i < imgTom.length; i++) 
				{
					imgTom[i] = Image.createImage("/nhanvat/tom/"+ i +".png");
				}
			}
			if (imgBayChuot == null)
			{
				imgBayChuot = new Image[2];
				for (int i = 0; i < imgBayChuot.length; i++) 
				{
					imgBayChuot[i] = Image.createImage("/vatcan/baychuot_"+ i +".png");
				}
			}
			if (imgBongBong == null)
			{
				imgBongBong = new Image[6];
				for (int i = 0; i < imgBongBong.length; i++) 
				{
					imgBongBong[i] = Image.createImage("/bongbong/"+ i +".png");
				}
			}
			if (imgBong == null)
			{
				imgBong = new Image[4];
				for (int i = 0; i < imgBong.length; i++) 
				{
					imgBong[i] = Image.createImage("/vatcan/bong_"+ i +".png");
				}
			}
			if (imgSongNuocNho == null)
			{
				imgSongNuocNho = new Image[3];
				for (int i = 0; i < imgSongNuocNho.length; i++) 
				{
					imgSongNuocNho[i] = Image.createImage("/songnuoc/0_"+ i +".png");
				}
			}
			if (imgSongNuocLon == null)
			{
				imgSongNuocLon = new Image[3];
				for (int i = 0; i < imgSongNuocLon.length; i++) 
				{
					imgSongNuocLon[i] = Image.createImage("/songnuoc/1_"+ i +".png");
				}
			}
			if (imgCotNuoc == null)
			{
				imgCotNuoc = new Image[10];
				for (int i = 0; i < imgCotNuoc.length; i++) 
				{
					imgCotNuoc[i] = Image.createImage("/songnuoc/2_"+ i +".png");
				}
			}
			if (imgEffBayChuot == null)
			{
				imgEffBayChuot = new Image[4];
				for (int i = 0; i < imgEffBayChuot.length; i++) 
				{
					imgEffBayChuot[i] = Image.createImage("/vatcan/eff_bay_chuot_"+ i +".png");
				}
			}
			if (imgCayXuongRong == null)
			{
				imgCayXuongRong = Image.createImage("/vatcan/xuongrong.png");
			}
		} catch (Exception e) {
			e.printStackTrace();
			DEBUG.addBug("--- Loi load hinh trong gameplay"+DEBUG.mode+" ---");
			DEBUG.addBug(e.toString());
		}
	}
	
	public static void destroyImgInGame()
	{
		// Elements are cleared before each array is dropped, so any other holder of the same array
		// also sees nulls; the null fields then let loadImgInGame reload these groups.
		if (imgThungGo != null)
		{
			imgThungGo = null;
		}
		if (imgThungCarton != null)
		{
			for (int i = 0; i < imgThungCarton.length; i++) 
			{
				imgThungCarton[i] = null;
			}
			imgThungCarton = null;
		}
		if (imgJerry != null)
		{
			for (int i = 0; i < imgJerry.length; i++) 
			{
				imgJerry[i] = null;
			}
			imgJerry = null;
		}
		if (imgTom != null)
		{
			for (int i = 0; i < imgTom.length; i++) 
			{
				imgTom[i] = null;
			}
			imgTom = null;
		}
		if (imgBayChuot != null)
		{
			for (int i = 0; i < imgBayChuot.length; i++) 
			{
				imgBayChuot[i] = null;
			}
			imgBayChuot = null;
		}
		if (imgBongBong != null)
		{
			for (int i = 0; i < imgBongBong.length; i++) 
			{
				imgBongBong[i] = null;
			}
			imgBongBong = null;
		}
		if (imgSongNuocNho != null)
		{
			for (int i = 0; i < imgSongNuocNho.length; i++) 
			{
				imgSongNuocNho[i] = null;
			}
			imgSongNuocNho = null;
		}
		if (imgSongNuocLon != null)
		{
			for (int i = 0; i < imgSongNuocLon.length; i++) 
			{
				imgSongNuocLon[i] = null;
			}
			imgSongNuocLon = null;
		}
		if (imgCotNuoc != null)
		{
			for (int i = 0; i < imgCotNuoc.length; i++) 
			{
				imgCotNuoc[i] = null;
			}
			imgCotNuoc = null;
		}
		if (imgEffBayChuot != null)
		{
			for (int i = 0; i < imgEffBayChuot.length; i++) 
			{
				imgEffBayChuot[i] = null;
			}
			imgEffBayChuot = null;
		}
		if (imgCayXuongRong != null)
		{
			imgCayXuongRong = null;
		}
	}
	
	/**
	 * Releases the toolbar icons and the in-game groups; the menu, popup, shadow, page-effect and
	 * scroll images stay loaded.
	 */
	public static void destroy()
	{
		IconToolBar.destroyIconToolBar();
		destroyImgInGame();
	}
}
