/*
 * An empty Serializable type with a fixed serialVersionUID and no fields.
 */
package com.tellanor.online.history;

import java.io.Serializable;

public class Detail implements Serializable {
	private static final long serialVersionUID = 1L;
}
