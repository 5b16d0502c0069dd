/*
 * Clears ListDetilasActivity's shared static link list in place.
 */
package com.quavitec.famousgames.Activities;

/**
 * Run when ListDetilasActivity is left. Its link list is static, so it is emptied here and the
 * next site starts with its own links only.
 */
public class BackPressHandler {

    public static void handle() {
        ListDetilasActivity.categoryList.clear();
    }
}
