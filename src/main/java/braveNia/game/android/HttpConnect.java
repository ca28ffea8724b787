/*
 * Fetches a URL with a blocking GET through the Apache HTTP client and returns the whole body as
 * text. URI, protocol and I/O failures are printed and yield an empty string, because page is
 * assigned only after the whole body has been read.
 */
package braveNia.game.android;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpConnect {
	 public static String getContent(String url){ 
        StringBuffer sb = new StringBuffer(""); 
        BufferedReader in = null; 
        String page = ""; 
        try {           
            org.apache.http.client.HttpClient client = new DefaultHttpClient(); 
            HttpGet request = new HttpGet(); 
            request.setURI(new URI(url)); 
            HttpResponse response = client.execute(request);             
            in = new BufferedReader( 
            new InputStreamReader(response.getEntity().getContent())); 
            String line = "";           
            // get content 
            while ((line = in.readLine()) != null) { 
                // readLine strips line terminators, so each line, the last included, gets CRLF
                // appended.
                sb.append(line + "\r\n"); 
            } 
            in.close(); 
            page = sb.toString(); 
        }  catch (URISyntaxException e) {
			e.printStackTrace();
		}catch (ClientProtocolException e) { 
            e.printStackTrace(); 
        } catch (IOException e) { 
            e.printStackTrace(); 
        }finally{
         // Closes the reader when an exception skipped the close in the try; a second close after
         // normal completion has no effect on a BufferedReader.
         if (in != null) {
        	 try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
         }           
        }        
        return page; 
     } 
}
