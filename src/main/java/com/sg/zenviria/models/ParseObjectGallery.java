/*
 * Wraps one image file per row of the Parse "Gallery" class, reached through a bar's barImages
 * list.
 */
package com.sg.zenviria.models;

import com.parse.ParseClassName;
import com.parse.ParseFile;
import com.parse.ParseObject;

@ParseClassName("Gallery")
public class ParseObjectGallery extends ParseObject {

	public ParseObjectGallery() {
	}

	public ParseFile getImage() {
		return getParseFile("image");
	}
}
