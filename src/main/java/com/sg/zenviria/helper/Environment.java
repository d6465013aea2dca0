/*
 * Lists four deployment stages: development, staging, testing and production.
 */
package com.sg.zenviria.helper;

public enum Environment {
	
	DEVELOPMENT,
	STAGING,
	TESTING,
	PRODUCTION
	
}
