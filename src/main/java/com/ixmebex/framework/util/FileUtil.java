/*
 * Detects the MIME types of a file by its content and returns each detected type as a string. The
 * static block registers the magic-number detector once, when the class loads and before any
 * lookup can run.
 */
package com.ixmebex.framework.util;

import eu.medsea.mimeutil.MimeType;
import eu.medsea.mimeutil.MimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FileUtil {
	static{
		MimeUtil.registerMimeDetector("eu.medsea.mimeutil.detector.MagicMimeMimeDetector");
	}
	
	public static List<String> getMimeTypes(File file){
		Collection<MimeType> mimeTypes = MimeUtil.getMimeTypes(file);
		List<String> types = new ArrayList<String>();
		for (MimeType mimeType : mimeTypes) {
			types.add(mimeType.toString());
		}
		return types;
	}
	
	
}
