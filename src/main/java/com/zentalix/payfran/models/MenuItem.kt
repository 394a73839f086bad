/*
 * A menu entry that holds only its title, set once at construction.
 */
package com.zentalix.payfran.models

class MenuItem(val title: String)
