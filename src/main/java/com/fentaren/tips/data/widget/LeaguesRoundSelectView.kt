/*
 * Compound view for stepping through a list of round labels. The user moves with the left and
 * right buttons, or taps the label to open a one-column picker. setRoundArrData must be called
 * first, because it stores the data, builds the picker and wires the handlers. Each index change
 * refreshes the label and button states through initBtnEnableAndSetRoundText and is then reported
 * to listener.
 */
package com.fentaren.tips.data.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.fentaren.tips.data.R

class LeaguesRoundSelectView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    /**
     * Index into rounds of the round on display. Disabling the buttons at the ends keeps it within
     * 0..rounds.lastIndex.
     */
    private var currentIndex: Int = 0
    private lateinit var rounds: List<String>
    /**
     * Must be assigned before the user can change rounds, since every handler calls it without a
     * check.
     */
    lateinit var listener: OnRoundSelectListener
    private lateinit var roundSelectOptions: OptionsPickerView<String>

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_view_leagues_round_select, this)
    }

    /**
     * Calling this again rebuilds the picker and replaces the earlier click listeners. rounds must
     * be non-empty and currentIndex must be inside it, or the label lookup throws.
     */
    fun setRoundArrData(currentIndex: Int, rounds: List<String>) {
        this.rounds = rounds
        this.currentIndex = currentIndex
        initView()
    }

    private fun initView() {
        // Only the first picker index is used as the chosen round, because the picker holds a
        // single column.
        roundSelectOptions = OptionsPickerBuilder(context, OnOptionsSelectListener { index, optionIndex1, optionIndex2, _ ->
            currentIndex = index
            var textView = findViewById<TextView>(R.id.tv_round)
            textView.text = rounds[currentIndex]
            initBtnEnableAndSetRoundText()
            listener.onRoundSelected(currentIndex)
        })
                .setCancelColor(Color.parseColor("#999999"))
                .setSubmitColor(Color.parseColor("#0076FF"))
                .build()
        roundSelectOptions.setPicker(rounds)
        // Pre-selects the current round so the wheel opens on it.
        roundSelectOptions.setSelectOptions(currentIndex)

        initBtnEnableAndSetRoundText()
        findViewById<ImageView>(R.id.btn_left).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                currentIndex--
                var textView = findViewById<TextView>(R.id.tv_round)
                textView.text = rounds[currentIndex]
                initBtnEnableAndSetRoundText()
                listener.onRoundSelected(currentIndex)
            }
        })
        findViewById<ImageView>(R.id.btn_right).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                currentIndex++
                initBtnEnableAndSetRoundText()
                listener.onRoundSelected(currentIndex)
            }
        })
        findViewById<TextView>(R.id.tv_round).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                roundSelectOptions.show()
            }
        })
    }

    /**
     * With three rounds, for example, index 0 disables left, index 2 disables right and index 1
     * enables both.
     */
    private fun initBtnEnableAndSetRoundText() {
        findViewById<ImageView>(R.id.btn_left).isEnabled = (currentIndex != 0)
        findViewById<ImageView>(R.id.btn_right).isEnabled = (currentIndex != rounds.lastIndex)
        findViewById<TextView>(R.id.tv_round).text = rounds[currentIndex]
    }

    interface OnRoundSelectListener {
        fun onRoundSelected(index: Int)
    }

}
