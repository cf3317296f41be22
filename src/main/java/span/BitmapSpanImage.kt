package span

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

/** An image piece made from a bitmap. */
class BitmapSpanImage(context: Context, bitmap: Bitmap) : SpanImage(BitmapDrawable(context.resources, bitmap))
