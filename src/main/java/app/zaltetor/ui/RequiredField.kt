package app.zaltetor.ui

import android.widget.EditText

/** Whether the form field [editText] holds fewer than [minLength] characters (spaces aside): the field still needs its value. */
fun requiredFieldEmpty(editText: EditText?, minLength: Int): Boolean = (editText?.text?.trim()?.length ?: 0) < minLength
