/*
 * A stepped slider that maps seek bar positions to entries of a Double array, so position n stands
 * for range[n]. The minus and plus buttons and dragging all move the same index, and every change
 * of seek bar progress reports the matching array value to the listener. Only the two constructors
 * that take attributes inflate the layout, and setRangeAndValue must be called before the buttons
 * or the listener do anything.
 */
package com.zaldetra.global.myuconnect.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.zaldetra.global.myuconnect.databinding.ClimateSliderBinding

class ClimateSlider : ConstraintLayout, SeekBar.OnSeekBarChangeListener {
	
	/**
	 * This constructor does not inflate, so binding stays uninitialized here.
	 */
	constructor(context: Context) : super(context)
	
	constructor(context: Context, attributeSet: AttributeSet)
			: super(context, attributeSet) {
		inflateLayout(context)
	}
	
	constructor(context: Context, attributeSet: AttributeSet, defStyle: Int)
			: super(context, attributeSet, defStyle) {
		inflateLayout(context)
	}
	
	lateinit var binding: ClimateSliderBinding
	
	private var listener: ValueListener? = null
	
	var index = 0
	var range: Array<Double>? = null

	fun inflateLayout(context: Context) {
		binding = ClimateSliderBinding.inflate(LayoutInflater.from(context), this, false)
		addView(binding.root)
	}
	
	fun setOnClimateSliderChangeListener(listener: ValueListener) {
		this.listener = listener
	}
	
	fun setRangeAndValue(range: Array<Double>, currentValue: Double) {
		this.range = range
		// Needs an exact match: range [16.0, 16.5, 17.0] with value 16.5 gives index 1 and max 2.
		index = range.indexOf(currentValue)
		binding.seekBar.max = range.size -1
		binding.seekBar.progress = index
		
		binding.minusBtn.setOnClickListener { onMinusClick(it) }
		binding.plusBtn.setOnClickListener { onPlusClick(range, it) }
		binding.seekBar.setOnSeekBarChangeListener(this)
	}
	
	private fun onPlusClick(range: Array<Double>, view: View) {
		if (index < range.size - 1) {
			// The listener is not called here; setting progress triggers onProgressChanged, which
			// reports the value.
			index++
			binding.seekBar.progress = index
		}
	}
	
	private fun onMinusClick(view: View) {
		if (index > 0) {
			index--
			binding.seekBar.progress = index
		}
	}
	
	override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
		range?.let {
			// Reports only progress values that fall inside the current array.
			if (it.isNotEmpty() && progress >= 0 && progress <= it.size -1) {
				index = progress
				listener?.onValueChanged(it[progress])
			}
		}
	}
	
	override fun onStartTrackingTouch(seekBar: SeekBar?) {
	}
	
	override fun onStopTrackingTouch(seekBar: SeekBar?) {
	}
	
	interface ValueListener {
		fun onValueChanged(value: Double?)
	}
	
	// Views already looked up by id
	private val viewCache = mutableMapOf<Int, View>()
	
	fun clearViewCache() {
		viewCache.clear()
	}
	
	fun findCachedView(id: Int): View? {
		// Each id is looked up with findViewById at most once while it is found; a miss is not
		// stored, so it is retried on the next call.
		var view = viewCache[id]
		if (view == null) {
			view = findViewById(id)
			if (view != null) {
				viewCache[id] = view
			}
		}
		return view
	}
}
