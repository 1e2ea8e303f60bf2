/*
 * Package-private class with no members, fields or behavior.
 */
package com.renmefen.app.view;

class ViewMarker {
}
