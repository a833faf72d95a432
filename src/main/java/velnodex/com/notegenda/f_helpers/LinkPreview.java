/*
 * Fetches a web page in the background with jsoup and passes its title to the callback through
 * onPostExecute. The result is null for a malformed URL or a failed request, and an empty string
 * when no title is found.
 */
package velnodex.com.notegenda.f_helpers;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import velnodex.com.notegenda.h_interfaces.AsyncTaskInterfaceLinkPreview;

public class LinkPreview extends AsyncTask<String, String, String> {
    AsyncTaskInterfaceLinkPreview asyncTaskInterfaceLinkPreview;

    private static boolean stringNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public LinkPreview(AsyncTaskInterfaceLinkPreview asyncTaskInterfaceLinkPreview) {
        this.asyncTaskInterfaceLinkPreview = asyncTaskInterfaceLinkPreview;
    }

    @Override
    protected void onPostExecute(String result) {
        asyncTaskInterfaceLinkPreview.interfaceTaskResultData(result);
        super.onPostExecute(result);
    }

    protected String doInBackground(String... args) {
        String url = args[0];
        Document doc = null;
        String baslik = "";
        try {
            // Building a URL only checks the syntax; nothing is fetched at this step.
            new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
        try {
            doc = Jsoup.connect(url).get();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        try {
            // Matches against the HTML that jsoup re-serializes. ".+" does not cross line breaks,
            // and only the last match is kept before its tags are stripped.
            Pattern p = Pattern.compile("<title>.+</title>");
            Matcher m = p.matcher(doc.html());
            while (m.find()) {
                System.out.println(m.group());
                baslik = m.group();
            }
            baslik = baslik.replace("<title>", "");
            baslik = baslik.replace("</title>", "");
        } catch (Exception e) {
        }
        return baslik;
    }
}
