/*
 * Declares one top-level constant, VIEW_TYPE, with the value 2.
 */
package app.ui.adapter

const val VIEW_TYPE = 2
