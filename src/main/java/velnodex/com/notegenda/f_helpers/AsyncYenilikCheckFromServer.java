package velnodex.com.notegenda.f_helpers;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import velnodex.com.notegenda.h_interfaces.AsyncTaskInterface;

/*
 * YENİLİK KONTROLÜNDE İŞLEMİ ASENKRON OLARAK YAPAN SINIF.
 */
public class AsyncYenilikCheckFromServer extends AsyncTask<String, String, String> {
    private boolean isInternetExist;
    private String url;
    AsyncTaskInterface asyncTaskInterface;
    String result = "";

    private boolean stringNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public AsyncYenilikCheckFromServer(AsyncTaskInterface asyncTaskInterface) {
        isInternetExist = false;
        url = "";
        this.asyncTaskInterface = asyncTaskInterface;
    }

    /**
     * Runs on the UI thread. The callback gets null when there is no connection, the server
     * answers other than 200, or any exception occurs.
     */
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        asyncTaskInterface.interfaceTaskResultData(result);
    }

    /**
     * args[0] is the full URL. Reachability is checked first with a TCP connect to the host args[1]
     * on the port args[2] and a 1500 ms timeout, so an offline device gets null without waiting on
     * the HTTP timeouts.
     */
    protected String doInBackground(String... args) {
        /*
        *  internetin varlığını kontrol ediyoruz
        * */
        url = args[0];
        try (final Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(args[1], Integer.parseInt(args[2])), 1500);
            socket.close();
            isInternetExist = true;
        } catch (IOException e) {
            isInternetExist = false;
        }
        if (!isInternetExist) return null;
        /*
        *    yenilik kontrolünün olduğu yere gidiyoruz
        * */
        HttpURLConnection urlConnection = null;
        try {
            URL uri = new URL(args[0]);
            urlConnection = (HttpURLConnection) uri.openConnection();
            // Connect and read each give up after 2000 ms; a timeout lands in the catch below and
            // yields null.
            urlConnection.setConnectTimeout(2000);
            urlConnection.setReadTimeout(2000);
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                result = readStream(urlConnection.getInputStream());
                urlConnection.disconnect();
            } else {
                //Some error occured. Better to read urlConnection.getErrorStream() to find out the cause of error.
                urlConnection.getInputStream().close();
                urlConnection.disconnect();
                Log.e("ÇIKTI", "YENİLİK VEYA VERSİON KONTROL HATA");
                return null;
            }
        } catch (Exception e) {
            result = null;
            return null;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return result;
    }

    // Converting InputStream to String
    private String readStream(InputStream in) {
        // readLine strips line terminators, so a body of "1\n2" comes back as "12". Returns null
        // if reading fails.
        BufferedReader reader = null;
        StringBuffer response = new StringBuffer();
        try {
            reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line = "";
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
            reader.close();
            return response.toString();
        } catch (IOException e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
        }
        return null;
    }
}
