/*
 * Text view that sets its typeface from a Lexend Deca font file under assets/fonts. The file is
 * chosen by the lexendStyle XML attribute or by setLexendTxtStyle: 1 is Medium, 2 is ExtraBold and
 * any other value is Regular.
 */
package com.tb.local.player.widget

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import iplayer.video.mdisk.terabox.com.R

class LexendTextView : AppCompatTextView {

    /**
     * -1 matches no style, so the constructor's first call always loads a font, and later calls
     * with the same value skip reloading the asset.
     */
    private var style = -1

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        0
    ) {
        val array =
            context.obtainStyledAttributes(attrs, R.styleable.LexendTextView)
        val type = array.getInt(R.styleable.LexendTextView_lexendStyle, 0)
        array.recycle()
        setLexendTxtStyle(type)
    }

    fun setLexendTxtStyle(style: Int) {
        if (this.style == style) return
        this.style = style
        val path = when (style) {
            1 -> "LexendDeca-Medium.ttf"
            2 -> "LexendDeca-ExtraBold.ttf"
            else -> "LexendDeca-Regular.ttf"
        }
        val assets: AssetManager = context.assets
        val face = Typeface.createFromAsset(assets, "fonts/$path")
        setTypeface(face)
    }
}
