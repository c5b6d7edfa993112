/*
 * An empty Serializable type with no fields or methods.
 */
package com.dorterix.models;

import java.io.Serializable;

public class StyleListModel implements Serializable {
}
