/*
 * Queues outgoing text messages and runs a sender thread that, while the shared socket is
 * connected, encrypts each queued message, appends a newline and writes it as UTF-8 to the
 * socket's output stream. Messages wait in the queue until a crypto object exists, and sending is
 * paced to at most about one message per 100 ms.
 */
package braveNia.game.Pages.CoreOniline;

import java.util.Vector;

public class ThreadSendData 
{
	Thread thread=null;
	public int sendByteCount;
	private Vector sendingMessage = new Vector();
	
	public ThreadSendData ()
	{ 
		sendByteCount = 0; 
	}
	
	public void interrupt()
	{
		try 
		{ 
			if(thread != null)
				thread.interrupt();
		}
		catch (Exception e) { }
	}
	
	public void AddMessage(String message) 
	{
		sendingMessage.addElement(message);
	}
	
	public void removeAllMsg() 
	{
		if (sendingMessage != null) 
		{
			sendingMessage.removeAllElements();
		}
	}

	public void start ()
	{	
		thread = new Thread(new Runnable()
		{
            @Override
			public void run ()
			{
				while (OnlineManager.getSocket().connected)
				{	
					try
					{
						while (sendingMessage.size() > 0)									
						{
							// Without crypto the head message stays queued and the thread polls
							// every 500 ms.
							if (OnlineManager.getSocket().crypto != null)
							{
								long startTime = System.currentTimeMillis();
								String msg=(String) sendingMessage.elementAt(0);								
								msg = new String(OnlineManager.getSocket().crypto.encrypt (msg)) + '\n';//đã mã hóa
								// The message is removed only after encryption returns, so an
								// exception there leaves it at the head of the queue.
								sendingMessage.removeElementAt(0);
								byte[] buffer = msg.getBytes("UTF-8");
								if (buffer.length > 0)
								{
									int packetLen = buffer.length;
									OnlineManager.getSocket().outputStream.write(buffer, 0, packetLen);
									sendByteCount += packetLen;
									OnlineManager.getSocket().outputStream.flush();
								}
									
								// Pads each message to 100 ms: a write taking 30 ms is followed by
								// a 70 ms sleep.
								long delayTime =  100L - ( System.currentTimeMillis() - startTime);
								if (delayTime > 0)
									Thread.sleep(delayTime);
							}
							else
								Thread.sleep(500);
						}
					}
					catch (Exception ex)
					{
                        ex.printStackTrace();
						// Any failure, including an interrupt during the inner sleeps, tears down
						// the network; continue goes back to the connected check.
						OnlineManager.getSocket().cleanNetwork();
						continue;
					}	
					try
					{
						Thread.sleep(50);
					}
					catch (Exception e) { }		
				}
				if (OnlineManager.getSocket().connected)
					OnlineManager.getSocket().cleanNetwork();
			}
		});
		thread.start();
    }
}
