package com.calnenex.snapecg.doctor.util;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the reply template files in assets.
 */
public class XmlUtils {

	/**
	 * Every element text that is not blank is one template, in file order.
	 */
	public static List<String> parseTemplates(InputStream in) throws Exception {
		List<String> templates = new ArrayList<String>();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
				if (type == XmlPullParser.TEXT && !parser.isWhitespace())
					templates.add(parser.getText().trim());
			}
		} finally {
			in.close();
		}
		return templates;
	}
}
