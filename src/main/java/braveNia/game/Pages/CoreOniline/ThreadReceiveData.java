package braveNia.game.Pages.CoreOniline;

import java.io.InputStream;

import braveNia.game.Pages.Util.StaticObj;

public class ThreadReceiveData 
{
	MessageInfo message;
	MessageInfo mesInfo;
	Thread thread=null;
	public int recvByteCount = 0;
	

	public void interrupt()
	{		
		try { 
			if(thread != null)
				thread.interrupt();
		}
		catch (Exception e) { }
	}

	public void start ()
    {			
		thread = new Thread(new Runnable()
		{
            @Override
			public void run ()
			{
				try
			    {
    				while (OnlineManager.getSocket().connected)
    				{
    					readLineMessage();
    					Thread.yield();
    				}
			    }
			    catch (Exception e)
			    {
                    e.printStackTrace();
			    }
				if (OnlineManager.getSocket().connected)
				     OnlineManager.getSocket().cleanNetwork();
			}
		});
		thread.start();
    }
	
	private void readLineMessage() throws Exception 
	{
		InputStream useInputStream = OnlineManager.getSocket().inputStream;
		String stByteReceive = "";
		String str = "";
		int byteRead = 0;
		int length = 0;
		// The loop ends only by the break after a complete line or by an exception, since byteRead
		// never goes negative.
		while (byteRead > -1)
		{
			byte[] data = new byte[1];
			length = useInputStream.read(data, 0, 1);
			if (length < 0)
				throw new java.io.EOFException();
			byteRead = byteRead + length;
			// ISO-8859-1 maps each byte to exactly one char, so re-encoding the collected line as
			// ISO-8859-1 below recovers the raw bytes for decryption or UTF-8 decoding.
			str = new String(data, "ISO-8859-1");
			if (data[0] == '\n')
			{
				// Blank lines are skipped without returning, so a stray newline is never delivered
				// as a message.
				if (stByteReceive.equals(""))
					continue;
				try 
				{
					// once a session exists, incoming lines are encrypted
					if (!OnlineManager.getSocket().sessionID.equals(""))
						stByteReceive = new String(OnlineManager.getSocket().crypto.decrypt(stByteReceive), "UTF-8");
					else
						stByteReceive = new String(stByteReceive.getBytes("ISO-8859-1"), "UTF-8");
					// Lines without the separator are dropped; byteRead counts every byte read for
					// this line, including the newline and any skipped blank lines.
					if(stByteReceive.indexOf("\u0014")>= 0)
					{	
						String[] cmd = StaticObj.split(stByteReceive, "\u0014");
						recvByteCount += byteRead;
						OnlineManager.getSocket().receiveData(new MessageInfo(cmd[0], cmd[1]));
					}

				} 
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
				break;
			}	
			else 
			{
				stByteReceive += str;
			}
		}
	}	
}
