/*
 * Parses a text sprite description from the assets into animations in one pass. Images are indexed
 * by number, modules refer to images, frames refer to modules by id, and animations refer to
 * frames by id, so each section must come after the ones it uses. The lookup tables are cleared
 * along the way, and only the anims array survives. set_ty_le must be called before init for
 * scaling to reach images and frame modules.
 */
package braveNia.game.Pages.autogt;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Vector;

import braveNia.game.android.Static;

public class CSpriteManager{
	/**
	 * Bits OR'd together from the FLIP_X, FLIP_Y and ROT_90 tokens in the file.
	 */
	public static final byte FLAG_NONE = 0;
	public static final byte FLAG_FLIP_X = 1;
	public static final byte FLAG_FLIP_Y = 2;
	public static final byte FLAG_ROT_90 = 4;
	public double ty_le_ngang=1;
	public double ty_le_doc=1;
	public CAnim[] anims;
	public boolean isResize=false;
	public CSpriteManager() {
			isResize = false;
			ty_le_ngang=1;
			ty_le_doc=1;
	}
	public void set_ty_le(double ngang,double doc) {
		isResize=true;
		ty_le_ngang=ngang;
		ty_le_doc=doc;
		System.out.println(ty_le_ngang+" ---- "+ty_le_doc );
		
	}
	public void init(String path) {
		String subFolder = "";
		String[] arrSubFolder = split(path, "/");
		// For "/a/b.txt", split gives "", "a", "b.txt"; more than two parts means a subfolder,
		// here "a", which is prefixed to image file names.
		if (arrSubFolder.length > 2) { //kiem tra xem path co duong dan con ko
			int last = path.lastIndexOf('/');
			subFolder = path.substring(1, last);
		}
		
		InputStreamReader reader = null;
		try {
			reader = new InputStreamReader(Static.App.getAssets().open(path.substring(1)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		Hashtable hImgData = new Hashtable();
		Hashtable hModule = new Hashtable();
		Hashtable hFrame = new Hashtable();
		Vector vAni = new Vector();

		try {
		    // Each section reads lines until one contains a closing brace; the module section
		    // jumps back here with continue, and the others break out and then store what they
		    // built.
		    readLines:
		    while (true) {
				String line = readLine(reader);
				if (line == null ) {
					break;
				}
			
				//doc thong tin hinh anh
				if (line.indexOf("IMAGE 0x") != -1) {
					String[] arrLine = split(line, " ");
					// The first three characters of the id token are dropped, and the rest is
					// parsed as hex.
					int index = Integer.parseInt(arrLine[1].substring(3), 16);
					String fileName = arrLine[2];
					int posDotPng = fileName.indexOf(".png");
					int posStart = posDotPng;
					// Scans back from ".png" to the last backslash to keep only the bare file
					// name, so art\hero.png becomes hero.png; with no backslash the scan stops at
					// 0 and the whole name is kept.
					for ( ;posStart > 0; posStart --) {
						if (fileName.charAt(posStart) == '\\') {
							posStart++;
							break;
						}
					}
					fileName = fileName.substring(posStart, posDotPng+4);
					if (subFolder.length() > 0) {
						fileName = subFolder+"/"+fileName;
					}
					
					int transp = Integer.parseInt(arrLine[4].substring(2), 16);
					CImageData imgData = new CImageData(index, fileName, transp,ty_le_ngang,ty_le_doc,isResize);
					hImgData.put(new Integer(index), imgData);
				}
				//doc danh sach cac module
				else if (line.indexOf("MODULES") != -1) {
				    while (true) {
						line = readLine(reader);
						if (line.indexOf("MD 0x1") != -1) {
							String[] arrLine = split(line, " ");
							String id = arrLine[1];
							int indexImg = Integer.parseInt(arrLine[3]);
							int x = Integer.parseInt(arrLine[4]);
							int y = Integer.parseInt(arrLine[5]);
							int w = Integer.parseInt(arrLine[6]);
							int h = Integer.parseInt(arrLine[7]);
							CModule module = new CModule(null, (CImageData) hImgData.get(new Integer(indexImg)), x, y, w, h);
							hModule.put(id, module);
						} else if (line.indexOf("}") != -1) {
							// Modules already hold their Image, so the image table is emptied;
							// modules in a later MODULES section can only use images declared
							// after this point.
							hImgData.clear();
							continue readLines;
						}
					}
				}
				//doc thong tin Frame
				else if (line.indexOf("FRAME") != -1) {
					String idFrame = null;
					Vector vFM = new Vector();
					while (true) {
						line = readLine(reader);
						// This whole trimmed line becomes the frame id, and an AF line's second
						// token must match it exactly.
						if (line.indexOf("0x2") != -1) {
							idFrame = line;
						} else if (line.indexOf("FM 0x1") != -1) {
							String[] arrLine = split(line, " ");
							String idMD = arrLine[1];
							int ox = Integer.parseInt(arrLine[2]);
							int oy = Integer.parseInt(arrLine[3]);
							int flag = 0;
							// Tokens after ox and oy are flag names, and each one found sets its
							// bit, so FLIP_X with ROT_90 gives 5.
							for (int i = 4; i < arrLine.length; i++) {
								if (arrLine[i].indexOf("FLIP_X") != -1) {
									flag |= FLAG_FLIP_X;
								} else if (arrLine[i].indexOf("FLIP_Y") != -1) {
									flag |= FLAG_FLIP_Y;
								} else if (arrLine[i].indexOf("ROT_90") != -1) {
									flag |= FLAG_ROT_90;
								}
							}
							CFrameModule fm = new CFrameModule((CModule) hModule.get(idMD), ox, oy, ty_le_ngang, ty_le_doc, flag, isResize);
							vFM.addElement(fm);
						} else if (line.indexOf("}") != -1) {
							break;
						}
					}
					CFrameModule[] frameModules = new CFrameModule[vFM.size()];
					for (int i = frameModules.length; --i >= 0; frameModules[i] = (CFrameModule) vFM.elementAt(i));
					CFrame frame = new CFrame(null, frameModules);
					hFrame.put(idFrame, frame);
				//doc thong tin Anim
				} else if (line.indexOf("ANIM") != -1) {
					Vector vAniFrames = new Vector();
					while (true) {
						line = readLine(reader);
						// Animation id lines are recognised but not stored, so every CAnim built
						// here has a null id.
						if (line.indexOf("0x3") != -1) {
						} else if (line.indexOf("AF 0x2") != -1) {
							String[] arrLine = split(line, " ");
							String idFrame = arrLine[1];
							int time = Integer.parseInt(arrLine[2]);
							int ox = Integer.parseInt(arrLine[3]);
							int oy = Integer.parseInt(arrLine[4]);
							int flag = 0;
							for (int i = 5; i < arrLine.length; i++) {
								if (arrLine[i].indexOf("FLIP_X") != -1) {
									flag |= FLAG_FLIP_X;
								} else if (arrLine[i].indexOf("FLIP_Y") != -1) {
									flag |= FLAG_FLIP_Y;
								} else if (arrLine[i].indexOf("ROT_90") != -1) {
									flag |= FLAG_ROT_90;
								}
							}
							// An unknown frame id gives null here, and the CAnimFrame constructor
							// then throws, ending the parse through the outer catch.
							CAnimFrame aniFrame = new CAnimFrame((CFrame) hFrame.get(idFrame), time, ox, oy, flag);
							vAniFrames.addElement(aniFrame);
						} else if (line.indexOf("}") != -1) {
							break;
						}
					}
					CAnimFrame[] aniFrames = new CAnimFrame[vAniFrames.size()];
					for (int i = aniFrames.length; --i >= 0; aniFrames[i] = (CAnimFrame) vAniFrames.elementAt(i));
					CAnim ani = new CAnim(null, aniFrames);
					vAni.addElement(ani);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			hModule.clear();
			hFrame.clear();
			int size = vAni.size();
			anims = new CAnim[size];
			for (int i = 0; i < size; i++) {
				anims[i] = (CAnim) vAni.elementAt(i);
			}
			vAni.removeAllElements();
		}
	}
	
	public void destroy() {
		anims = null;
	}

	private String readLine(InputStreamReader reader) throws IOException {
		int readChac = reader.read();
		if (readChac != -1) {
			StringBuffer buf = new StringBuffer();
			while (readChac != -1 && readChac != '\n') {
				if (readChac == '/') {
					int r2 = reader.read();
					if (r2 == -1 || r2 == '\n' || r2 == '\r') {
						buf.append((char)readChac);
						break;
					}
					else if (r2 == '/') {
						r2 = reader.read();
						while (r2 != -1 && r2 != '\n' && r2 != '\r') {
							r2 = reader.read();
						}
						break;
					}
					else if (r2 == '*') {
						r2 = reader.read();
						while (r2 != -1 && r2 != '\n' && r2 != '\r') {
							r2 = reader.read();
							if (r2 == '*') {
								r2 = reader.read();
								if (r2 == -1 || r2 == '\n' || r2 == '\r' || r2 == '/') {
									break;
								}
							}
						}
						if (r2 == -1 || r2 == '\n')
							break;
					} else {
						buf.append((char)readChac);
					}
				} else if (readChac != '\r') {
					if (readChac == '\t') {
						readChac = ' ';
					}
					buf.append((char)readChac);
				}
				readChac = reader.read();
			}
			return buf.toString().trim();
		}
		return null;
	}

	/**
	 * Splits at every occurrence of the separator and keeps empty pieces, so "a  b" on " " gives
	 * "a", "", "b". The parser indexes tokens by position, so fields must be single-spaced.
	 */
	static public String[] split(String original, String separator) {
		Vector nodes = new Vector();
		int index = original.indexOf(separator);
		while(index >= 0) {
			nodes.addElement(original.substring(0, index));
			original = original.substring(index + separator.length());
			index = original.indexOf(separator);
		}
		nodes.addElement(original);
		String[] result = new String[nodes.size()];
		if (nodes.size() > 0) {
			for (int loop = 0; loop < nodes.size(); loop++) {
				result[loop] = (String)nodes.elementAt(loop);
			}
			return result;
		}
		return result;
	} 
}
