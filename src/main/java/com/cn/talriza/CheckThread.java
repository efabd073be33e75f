/*
 * Runs a single HTTP GET on its own thread and logs the response body under the "http" tag. The
 * body is read only for status 200; any other status ends the thread without logging. I/O and URL
 * errors are printed, and the connection is disconnected in every case.
 */
package com.cn.talriza;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class CheckThread extends Thread {
	/**
	 * Target address, stored by the constructor and read only when run() executes.
	 */
	String url;

	public CheckThread(String url) {
		super();
		this.url = url;
	}

	@Override
	public void run() {
		HttpURLConnection connection = null;

		try {

			//根据地址创建URL对象
			URL urlObject = new URL(url);
			//根据URL对象打开链接
			connection = (HttpURLConnection) urlObject.openConnection();
			connection.setDoInput(true);
			connection.setRequestMethod("GET");
			
			//判断请求Url是否成功
			if (connection.getResponseCode() != 200) {
				return;
			}
			InputStream is = connection.getInputStream();
			// The body is decoded as UTF-8 whatever charset the server declares.
			BufferedReader br = new BufferedReader(new InputStreamReader(is, "utf-8"));
			StringBuffer sb = new StringBuffer();
			String temp = null;
			// readLine drops line terminators, so a body "a\nb" is logged as "ab".
			while (null != (temp = br.readLine())) {
				sb.append(temp);
			}
			br.close();

			Log.d("http", sb.toString());

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
