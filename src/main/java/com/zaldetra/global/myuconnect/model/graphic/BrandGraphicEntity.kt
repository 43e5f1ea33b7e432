package com.zaldetra.global.myuconnect.model.graphic

import android.graphics.drawable.Drawable

/** The merged attributes of the current brand, with its resolved colours. */
class BrandGraphicEntity(
    val brand: String,
    val fontBook: HashMap<String, GraphicEntityAttribute>,
    val buttons: HashMap<String, GraphicEntityAttribute>,
    val icons: HashMap<String, GraphicEntityAttribute>,
    val textInput: HashMap<String, GraphicEntityAttribute>,
    val button: HashMap<String, HashMap<String, GraphicEntityAttribute>>,
    val radiobutton: HashMap<String, GraphicEntityAttribute>,
    val checkbox: HashMap<String, GraphicEntityAttribute>,
    val backgroundColor: Int,
    val launcherLogo: Drawable?,
    val loginTint: Int,
    val spinnerColor: Int
)
