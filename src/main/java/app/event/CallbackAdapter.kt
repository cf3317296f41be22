package app.event

import android.app.Activity
import calendar.CalendarAdapter
import calendar.CalendarDialog
import java.text.SimpleDateFormat
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.view.menu.SubMenuBuilder
import androidx.appcompat.widget.ActionMenuPresenter
import androidx.core.splashscreen.R as SplashR
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import back.BackCallback
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JYShopDetailNewActivity
import com.eldetra.app.jf.activity.SplashScreenActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiHistoryActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.FailJobFragment
import com.eldetra.app.jf.event.LoaderListener
import com.eldetra.app.jf.fragment.BalanceDetailFragment
import com.eldetra.app.jf.fragment.DialogTrigger
import com.eldetra.app.jf.fragment.ProductDetailNewFragment
import com.eldetra.app.jf.fragment.TabProductFragment
import com.eldetra.app.jf.fragment.circle.ZanCircleFragment
import com.eldetra.app.jf.view.DialogListener
import com.eldetra.app.jf.widgets.SortMenuListener
import com.google.android.material.appbar.AppBarLayout
import com.google.zxing.ChecksumException
import com.google.zxing.FormatException
import com.google.zxing.ReaderException
import com.google.zxing.common.BitMatrix
import com.google.zxing.common.CharacterSetECI
import com.google.zxing.common.reedsolomon.GenericGF
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder
import com.google.zxing.common.reedsolomon.ReedSolomonException
import com.google.zxing.qrcode.decoder.BitMatrixParser
import com.google.zxing.qrcode.decoder.DataBlock
import com.google.zxing.qrcode.decoder.DataMask
import com.google.zxing.qrcode.decoder.DecodedBitStreamParser
import com.google.zxing.qrcode.decoder.FormatInformation
import com.google.zxing.qrcode.decoder.Mode
import com.google.zxing.qrcode.decoder.QRCodeDecoderMetaData
import com.google.zxing.qrcode.decoder.Version
import com.luck.picture.lib.PictureSelectorSystemFragment
import com.google.zxing.common.DecoderResult
import com.xiaomi.push.service.I0_2
import com.google.zxing.common.BitSource
import enums.EnumValues
import hosts.HostCallback
import java.io.UnsupportedEncodingException
import java.util.Arrays
import java.util.Calendar
import java.util.Hashtable
import java.util.Objects
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil
import packet.PacketHeader
import random.SecureRandomSource
import refreshapi.RefreshContainer
import refreshlistener.RefreshLoadMoreListener
import screen.ScreenHost
import sdk.SdkChecks
import starter.ResultStarter
import app.ui.gesture.TapCallback
import textview.TextViewHelper
import threads.WorkerThreadFactory
import webkit.ProviderFactory

/**
 * One adapter type serves many callback interfaces. Each method casts target to one fixed type, so
 * calling a callback on an adapter built for a different target throws ClassCastException. kind
 * picks the branch in getContext, beginLoad and endLoad.
 */
class CallbackAdapter(var target: Any?, val kind: Int) :
    MenuPresenter.Callback,
    BackCallback,
    LoaderListener,
    ProviderFactory,
    RefreshLoadMoreListener,
    DialogListener,
    SortMenuListener,
    OnApplyWindowInsetsListener,
    ResultStarter,
    HostCallback,
    ActivityResultCallback<Any?>,
    TapCallback,
    CalendarAdapter.SelectionCallback {

    constructor(view: View) : this(view.overlay, 18)
    constructor(view: TextView) : this(TextViewHelper(view), 6)
    /**
     * Zero core threads, no upper bound and a SynchronousQueue mean a task that finds no idle
     * thread always gets a new one. Idle threads end after 60 seconds.
     */
    constructor(threadFactory: WorkerThreadFactory) : this(ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, SynchronousQueue(), threadFactory), 1)
    /**
     * Only kind 22 leaves target null. decodeMatrix casts target to ReedSolomonDecoder, so
     * decoding on a kind-22 adapter fails at that cast.
     */
    constructor(kind: Int) : this(if (kind == 22) null else ReedSolomonDecoder(GenericGF.QR_CODE_FIELD_256), kind)

    /**
     * Tries the matrix as read first and the transposed matrix second. If both fail, the first
     * attempt's exception is rethrown, with FormatException ahead of ChecksumException.
     * IllegalArgumentException is not caught here and reaches the caller unchanged.
     */
    fun decode(bits: BitMatrix, hashtable: Hashtable<*, *>?): DecoderResult {
        val parser = BitMatrixParser(bits)
        var formatException: FormatException? = null
        var checksumException: ChecksumException? = null
        try {
            return decodeMatrix(parser, hashtable)
        } catch (e: FormatException) {
            formatException = e
        } catch (e: ChecksumException) {
            checksumException = e
        }
        // Retry with the symbol read as a mirror image
        val retryException: ReaderException = try {
            // When the first attempt recorded format information, its mask index drives the same
            // masking loop as decodeMatrix before the matrix is transposed.
            val formatInfo = parser.d as FormatInformation?
            val matrix = parser.b as BitMatrix
            val dimension = matrix.height
            if (formatInfo != null) {
                val maskIndex = formatInfo.b.toInt()
                if (maskIndex < 0 || maskIndex > 7) {
                    throw IllegalArgumentException()
                }
                val mask = DataMask.b[maskIndex]
                for (row in 0 until dimension) {
                    for (col in 0 until dimension) {
                        if (mask.isMasked(row, col)) {
                            matrix.flip(col, row)
                        }
                    }
                }
            }
            parser.c = null
            parser.d = null
            parser.a = true
            parser.d()
            parser.c()
            // Each pair across the main diagonal is visited once, since y starts at x + 1. Pairs
            // whose two values are equal already match their mirror and are left alone.
            for (x in 0 until matrix.width) {
                for (y in x + 1 until dimension) {
                    if (matrix.get(x, y) != matrix.get(y, x)) {
                        matrix.flip(y, x)
                        matrix.flip(x, y)
                    }
                }
            }
            val result = decodeMatrix(parser, hashtable)
            // Only a result from the transposed retry carries a QRCodeDecoderMetaData.
            result.g = QRCodeDecoderMetaData()
            return result
        } catch (e: FormatException) {
            e
        } catch (e: ChecksumException) {
            e
        }
        // Reaching this point means the first attempt threw, so one of these two is set.
        if (formatException != null) {
            throw formatException
        }
        if (checksumException != null) {
            throw checksumException
        }
        throw retryException
    }

    fun decodeMatrix(parser: BitMatrixParser, hashtable: Hashtable<*, *>?): DecoderResult {
        val version = parser.d()
        val formatInfo = parser.c()
        val maskInfo = parser.c()
        val layoutVersion = parser.d()
        val maskIndex = maskInfo.b.toInt()
        // DataMask.b has eight entries. Any other index throws IllegalArgumentException, which
        // decode does not turn into a retry.
        if (maskIndex < 0 || maskIndex > 7) {
            throw IllegalArgumentException()
        }
        val dataMask = DataMask.b[maskIndex]
        val bitMatrix = parser.b as BitMatrix
        val dimension = bitMatrix.height

        // Remove the data mask
        for (row in 0 until dimension) {
            for (col in 0 until dimension) {
                if (dataMask.isMasked(row, col)) {
                    bitMatrix.flip(col, row)
                }
            }
        }

        // Mark the function patterns that carry no data
        val moduleOffset = layoutVersion.a * 4
        // With layoutVersion.a = 2, moduleOffset is 8 and the grid is 25 by 25.
        val size = moduleOffset + 17
        val functionPattern = BitMatrix(size, size)
        // The three corner regions each cover a finder pattern, its separator and the format bits
        // beside it: 9×9 top left, 8 wide by 9 tall top right, 9 wide by 8 tall bottom left.
        functionPattern.setRegion(0, 0, 9, 9)
        val farCorner = moduleOffset + 9
        functionPattern.setRegion(farCorner, 0, 8, 9)
        functionPattern.setRegion(0, farCorner, 9, 8)
        val centers = layoutVersion.b
        val centerCount = centers.size
        for (x in 0 until centerCount) {
            val top = centers[x] - 2
            for (y in 0 until centerCount) {
                // Skips the three centre pairs that would land on a finder pattern: first/first,
                // first/last and last/first. Every other pair marks a 5×5 block around
                // (centers[y], centers[x]).
                if ((x != 0 || (y != 0 && y != centerCount - 1)) && (x != centerCount - 1 || y != 0)) {
                    functionPattern.setRegion(centers[y] - 2, top, 5, 5)
                }
            }
        }
        // The two timing lines run along row and column 6 through the moduleOffset modules between
        // the finder regions. With moduleOffset 8 that is columns or rows 9 to 16.
        functionPattern.setRegion(6, 9, 1, moduleOffset)
        functionPattern.setRegion(9, 6, moduleOffset, 1)
        // The two 6×3 version-information blocks exist only when layoutVersion.a is above 6.
        if (layoutVersion.a > 6) {
            val infoOffset = moduleOffset + 6
            functionPattern.setRegion(infoOffset, 0, 3, 6)
            functionPattern.setRegion(0, infoOffset, 6, 3)
        }

        // Read the codewords in the zigzag column order
        val totalCodewords = layoutVersion.d
        val codewords = ByteArray(totalCodewords)
        var codewordCount = 0
        var currentByte = 0
        var bitsRead = 0
        var readingUp = true
        var column = dimension - 1
        // Columns are read in pairs from right to left, alternating upward and downward. Column 6
        // is skipped, which shifts every later pair left by one. Bits fill each codeword most
        // significant bit first.
        while (column > 0) {
            if (column == 6) {
                column--
            }
            for (step in 0 until dimension) {
                val y = if (readingUp) dimension - 1 - step else step
                for (offset in 0 until 2) {
                    val x = column - offset
                    if (!functionPattern.get(x, y)) {
                        bitsRead++
                        currentByte = currentByte shl 1
                        if (bitMatrix.get(x, y)) {
                            currentByte = currentByte or 1
                        }
                        if (bitsRead == 8) {
                            codewords[codewordCount++] = currentByte.toByte()
                            bitsRead = 0
                            currentByte = 0
                        }
                    }
                }
            }
            readingUp = !readingUp
            column -= 2
        }
        // The unmasked cells must yield exactly the expected number of codewords. A shortfall
        // becomes a FormatException.
        if (codewordCount != totalCodewords) {
            throw FormatException.getFormatInstance()
        }
        if (totalCodewords != version.d) {
            throw IllegalArgumentException()
        }

        // Split the codewords into data blocks
        val ecLevel = formatInfo.a
        // Blocks are created group by group in ecbArray order, so the shorter blocks come first.
        // The scan below finds where the blocks one codeword longer begin.
        val ecBlocks = version.c[EnumValues.ordinal(ecLevel)]
        val ecbArray = ecBlocks.ecBlocks
        var totalBlocks = 0
        for (ecb in ecbArray) {
            totalBlocks += ecb.count
        }
        val blocks = arrayOfNulls<DataBlock>(totalBlocks)
        var numBlocks = 0
        val ecCodewords = ecBlocks.ecCodewordsPerBlock
        for (ecb in ecbArray) {
            for (i in 0 until ecb.count) {
                val dataCodewords = ecb.dataCodewords
                blocks[numBlocks++] = DataBlock(dataCodewords, ByteArray(ecCodewords + dataCodewords))
            }
        }
        val shorterLength = blocks[0]!!.b.size
        var longerIndex = totalBlocks - 1
        while (longerIndex >= 0 && blocks[longerIndex]!!.b.size != shorterLength) {
            longerIndex--
        }
        val longerStart = longerIndex + 1
        val shorterDataLength = shorterLength - ecCodewords
        var rawOffset = 0
        // Example: two blocks of 15 data codewords and two of 16, with 18 EC codewords each. The
        // first 60 codewords fill index 0–14 of all four blocks round-robin. The next 2 fill index
        // 15 of the two longer blocks only. The last 72 are EC codewords; the longer blocks take
        // them one index later. 60 + 2 + 72 = 134.
        for (i in 0 until shorterDataLength) {
            for (j in 0 until numBlocks) {
                blocks[j]!!.b[i] = codewords[rawOffset++]
            }
        }
        for (j in longerStart until numBlocks) {
            blocks[j]!!.b[shorterDataLength] = codewords[rawOffset++]
        }
        val maxLength = blocks[0]!!.b.size
        for (i in shorterDataLength until maxLength) {
            for (j in 0 until numBlocks) {
                val index = if (j < longerStart) i else i + 1
                blocks[j]!!.b[index] = codewords[rawOffset++]
            }
        }

        // Correct errors in each block and collect the data bytes
        var totalData = 0
        for (i in 0 until totalBlocks) {
            totalData += blocks[i]!!.a
        }
        val resultBytes = ByteArray(totalData)
        var resultOffset = 0
        for (i in 0 until totalBlocks) {
            val block = blocks[i]!!
            val blockBytes = block.b
            // Bytes are widened as unsigned, 0–255, for the decoder. Only the numData leading
            // values are copied back and appended to resultBytes.
            val ints = IntArray(blockBytes.size) { blockBytes[it].toInt() and 0xFF }
            val numData = block.a
            try {
                (target as ReedSolomonDecoder).decode(ints, blockBytes.size - numData)
            } catch (e: ReedSolomonException) {
                // Turned into ChecksumException so that decode retries with the transposed matrix.
                throw ChecksumException.getChecksumInstance()
            }
            for (j in 0 until numData) {
                blockBytes[j] = ints[j].toByte()
            }
            for (j in 0 until numData) {
                resultBytes[resultOffset++] = blockBytes[j]
            }
        }

        // Parse the bit stream into text
        val bitSource = BitSource(resultBytes)
        val builder = StringBuilder(50)
        val byteSegments: ArrayList<Any> = ArrayList(1)
        var byteText: String? = ""
        var saSequence = -1
        var saParity = -1
        var fc1InEffect = false
        var currentCharacterSetECI: CharacterSetECI? = null
        try {
            var mode: Mode
            do {
                // Fewer than 4 remaining bits count as the end of the stream. Indicator values not
                // listed here throw IllegalArgumentException, which the catch below reports as
                // FormatException.
                mode = if (bitSource.available() < 4) {
                    Mode.TERMINATOR
                } else {
                    when (bitSource.readBits(4)) {
                        0 -> Mode.TERMINATOR
                        1 -> Mode.NUMERIC
                        2 -> Mode.ALPHANUMERIC
                        3 -> Mode.STRUCTURED_APPEND
                        4 -> Mode.BYTE
                        5 -> Mode.FNC1_FIRST_POSITION
                        7 -> Mode.ECI
                        8 -> Mode.KANJI
                        9 -> Mode.FNC1_SECOND_POSITION
                        13 -> Mode.HANZI
                        else -> throw IllegalArgumentException()
                    }
                }
                if (mode != Mode.TERMINATOR) {
                    // FNC1 only sets a flag, and it only affects ALPHANUMERIC segments read after
                    // it.
                    if (mode == Mode.FNC1_FIRST_POSITION || mode == Mode.FNC1_SECOND_POSITION) {
                        fc1InEffect = true
                    } else if (mode == Mode.STRUCTURED_APPEND) {
                        // The 16 bits are a sequence byte and a parity byte. Without this segment
                        // both values stay -1.
                        if (bitSource.available() < 16) {
                            throw FormatException.getFormatInstance()
                        }
                        saSequence = bitSource.readBits(8)
                        saParity = bitSource.readBits(8)
                    } else if (mode == Mode.ECI) {
                        val firstByte = bitSource.readBits(8)
                        // The designator takes 1, 2 or 3 bytes, depending on its leading bits: 0,
                        // 10 or 110. Example: 0x81 then 0x23 gives (0x01 shl 8) or 0x23 = 291.
                        // Values of 900 and above, or values with no CharacterSetECI, are
                        // rejected. The set chosen stays in force for later BYTE segments.
                        val eciValue: Int = if ((firstByte and 0x80) == 0) {
                            firstByte and 0x7F
                        } else if ((firstByte and 0xC0) == 0x80) {
                            ((firstByte and 0x3F) shl 8) or bitSource.readBits(8)
                        } else if ((firstByte and 0xE0) == 0xC0) {
                            ((firstByte and 0x1F) shl 16) or bitSource.readBits(16)
                        } else {
                            throw FormatException.getFormatInstance()
                        }
                        if (eciValue < 0 || eciValue >= 900) {
                            throw FormatException.getFormatInstance()
                        }
                        currentCharacterSetECI = CharacterSetECI.getCharacterSetECIByValue(eciValue)
                        if (currentCharacterSetECI == null) {
                            throw FormatException.getFormatInstance()
                        }
                    } else if (mode == Mode.HANZI) {
                        // The count is read for every subset, but characters are read only for
                        // subset 1.
                        val subset = bitSource.readBits(4)
                        val hanziCount = bitSource.readBits(mode.getCharacterCountBits(version))
                        if (subset == 1) {
                            DecodedBitStreamParser.c(bitSource, builder, hanziCount)
                        }
                    } else {
                        val count = bitSource.readBits(mode.getCharacterCountBits(version))
                        if (mode == Mode.NUMERIC) {
                            DecodedBitStreamParser.e(bitSource, builder, count)
                        } else if (mode == Mode.ALPHANUMERIC) {
                            DecodedBitStreamParser.a(bitSource, builder, count, fc1InEffect)
                        } else if (mode == Mode.BYTE) {
                            // byteText keeps the value from the last BYTE segment only.
                            byteText = DecodedBitStreamParser.b(bitSource, builder, count, currentCharacterSetECI, byteSegments, hashtable)
                        } else if (mode == Mode.KANJI) {
                            DecodedBitStreamParser.d(bitSource, builder, count)
                        } else {
                            throw FormatException.getFormatInstance()
                        }
                    }
                }
            } while (mode != Mode.TERMINATOR)
        } catch (e: IllegalArgumentException) {
            throw FormatException.getFormatInstance()
        }
        val text = builder.toString()
        var segments: ArrayList<Any>? = byteSegments
        // An empty segment list is reported as null.
        if (byteSegments.isEmpty()) {
            segments = null
        }
        // ecLevel values 1–4 map to L, M, Q and H. Any other value throws NullPointerException.
        val ecLevelName = when (ecLevel) {
            1 -> "L"
            2 -> "M"
            3 -> "Q"
            4 -> "H"
            else -> throw NullPointerException()
        }
        val resultObj = DecoderResult(resultBytes, text, segments as List<ByteArray>?, ecLevelName, saSequence, saParity)
        resultObj.other = byteText
        return resultObj
    }

    override fun getContext(): Activity? {
        // Every kind other than 10 and 13 is treated as a ZanCircleFragment target.
        when (kind) {
            10 -> {
                val activity: Activity = JYShopDetailNewActivity.accessMActivity(target as JYShopDetailNewActivity)
                return activity
            }

            13 -> {
                return ProductDetailNewFragment.accessActivity(target as ProductDetailNewFragment)
            }

            else -> {
                val activity = (target as ZanCircleFragment).activity
                return activity
            }
        }
    }

    /**
     * Positions outside 0–3 keep the previous sortField and sortOrder, but still store sortIndex
     * and reload.
     */
    override fun onSortSelected(position: Int) {
        val tabProductFragment = target as TabProductFragment
        if (position == 0) {
            tabProductFragment.sortField = ""
            tabProductFragment.sortOrder = ""
        } else if (position == 1) {
            tabProductFragment.sortField = "price"
            tabProductFragment.sortOrder = "desc"
        } else if (position == 2) {
            tabProductFragment.sortField = "price"
            tabProductFragment.sortOrder = "asc"
        } else if (position == 3) {
            tabProductFragment.sortField = "view"
            tabProductFragment.sortOrder = "desc"
        }
        tabProductFragment.sortIndex = position
        tabProductFragment.showLoadImg()
        tabProductFragment.resetPaging()
        tabProductFragment.layoutManager?.scrollToPosition(0)
        tabProductFragment.loadGoodsList()
    }

    override fun onSortTitleChanged(title: String?) {
        (target as TabProductFragment).binding.firstText.setText(title)
    }

    override fun onMenuDismiss() {
        (target as TabProductFragment).binding.firstIcon.setImageResource(R.drawable.xiala_org)
    }

    override fun onBackPressed() {
        (target as ScreenHost).backTarget?.onBackPressed()
    }

    override fun onRefresh(refreshLayout: RefreshContainer) {
        val balanceDetailFragment = target as BalanceDetailFragment
        // Refresh restarts from page 0 with an empty cursor. onLoadMore advances the page and
        // passes the cursor unchanged.
        balanceDetailFragment.viewModule().balancePage = 0
        balanceDetailFragment.cursor = ""
        balanceDetailFragment.viewModule().getBalanceData(balanceDetailFragment.cursor)
    }

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        if (menu is SubMenuBuilder) {
            menu.z.k().c(false)
        }
        (target as ActionMenuPresenter).f?.onCloseMenu(menu, allMenusAreClosing)
    }

    override fun onLoadMore(refreshLayout: RefreshContainer) {
        val balanceDetailFragment = target as BalanceDetailFragment
        balanceDetailFragment.viewModule().balancePage += 1
        balanceDetailFragment.viewModule().getBalanceData(balanceDetailFragment.cursor)
    }

    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        val toolbar = target as ActionMenuPresenter
        if (menu === toolbar.d) {
            return false
        }
        toolbar.z = (menu as SubMenuBuilder).A.a
        val callback = toolbar.f
        if (callback != null) {
            return callback.onOpenSubMenu(menu)
        }
        return false
    }

    override fun onClick() {

        val supportFragmentManager = (target as AiHistoryActivity).supportFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(android.R.id.content, FailJobFragment(), "fail")
        transaction.commit()
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        (target as Activity?)!!.startActivityForResult(intent, requestCode)
    }

    override fun beginLoad() {
        when (kind) {
            10 -> {
                (target as JYShopDetailNewActivity).showLoadingDialog()
            }

            13 -> {
                (target as ProductDetailNewFragment).showLoadImg()
            }

            else -> {
                (target as ZanCircleFragment).showLoadImg()
            }
        }
    }

    override fun endLoad() {
        when (kind) {
            10 -> {
                (target as JYShopDetailNewActivity).dismissLoadingDialog()
            }

            13 -> {
                (target as ProductDetailNewFragment).dismissLoadImg()
            }

            else -> {
                (target as ZanCircleFragment).dismissLoadImg()
            }
        }
    }

    override fun showDialog() {
        (target as DialogTrigger).host.openDialog()
    }

    override fun onActivityResult(result: Any?) {
        val uri = result as Uri?
        val pictureSelectorSystemFragment = target as PictureSelectorSystemFragment
        // A null result leads to onKeyBackFragmentFinish(). A non-null one leads to s() only when confirmSelect returns 0.
        if (uri == null) {
            pictureSelectorSystemFragment.onKeyBackFragmentFinish()
        } else {
            val localMedia = pictureSelectorSystemFragment.n(uri.toString())
            if (SdkChecks.isScopedStorage()) {
                localMedia.c = localMedia.c
            } else {
                localMedia.c = localMedia.d
            }
            if (pictureSelectorSystemFragment.confirmSelect(localMedia, false) == 0) {
                pictureSelectorSystemFragment.s()
            } else {
                pictureSelectorSystemFragment.onKeyBackFragmentFinish()
            }
        }
    }

    override fun getSupportedFeatures(): Array<String> {
        return (target as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter
        ) as WebkitToCompatConverterBoundaryInterface
    }

    /**
     * Kind 24: the calendar dialog keeps the picked range as yyyy-MM-dd texts; the end stays empty
     * until a second day is picked.
     */
    override fun onSelected(start: Calendar, end: Calendar?) {
        val dialog = target as CalendarDialog
        val format = SimpleDateFormat("yyyy-MM-dd")
        dialog.startText = format.format(start.time)
        dialog.endText = if (end != null) format.format(end.time) else ""
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val appBarLayout = target as AppBarLayout
        // Insets are kept only while the bar fits system windows, and null is stored otherwise.
        // Layout is requested only when the stored value changes. The incoming insets are always
        // returned unchanged.
        val newInsets: WindowInsetsCompat? = if (appBarLayout.getFitsSystemWindows()) insets else null
        if (!Objects.equals(
                appBarLayout.h,
                newInsets
            )
        ) {
            appBarLayout.h = newInsets
            val drawsForeground = appBarLayout.w != null && appBarLayout.topInset > 0
            appBarLayout.setWillNotDraw(!drawsForeground)
            appBarLayout.requestLayout()
        }
        return insets
    }

    companion object {
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun createPacket(prefix: String, id: Long, header: PacketHeader, sequence: Short, owner: I0_2): CallbackAdapter {
            val bArr2 = byteArrayOf(1)
            val bArr3 = byteArrayOf(prefix[0].code.toByte(), prefix[1].code.toByte())
            val bArr4 = ByteArray(8) { ((id shr (it * 8)).toByte()) }
            val bArr5 = ByteArray(2)
            SecureRandomSource.instance().nextBytes(bArr5)
            // prepare runs before kind, flags and body are read, so the packet carries their
            // values after it.
            header.prepare()
            val bArr6 = byteArrayOf(header.kind)
            val bArr7 = byteArrayOf(header.flags)
            val bArr8 = header.body.clone()
            val bArr9 = byteArrayOf(sequence.toByte(), (sequence.toInt() shr 8).toByte())
            val bArr10 = ByteArray(2)
            SecureRandomSource.instance().nextBytes(bArr10)
            val bArr11 = byteArrayOf(0)
            val bArr12 = ByteArray(0).clone()
            val bArr13 = ByteArray(4)
            SecureRandomSource.instance().nextBytes(bArr13)
            val parts = arrayOf(bArr2, bArr3, bArr4, bArr5, bArr6, bArr7, bArr8, bArr9, bArr10, bArr11, bArr12, bArr13)
            var total = 0
            for (part in parts) {
                total += part.size
            }
            var result: ByteArray? = null
            var offset = 0
            for (part in parts) {
                if (result == null) {
                    // The first part is padded out to the full length, and each later part is
                    // copied in at the running offset.
                    result = Arrays.copyOf(part, total)
                    offset = part.size
                } else {
                    System.arraycopy(part, 0, result, offset, part.size)
                    offset += part.size
                }
            }
            return CallbackAdapter(result, 19)
        }
    }

    fun loadSplashAttributes() {
        // One TypedValue is shared, so each resolveAttribute overwrites the one before. Only the
        // postSplashScreenTheme lookup in applyPostSplashTheme uses its result.
        val typedValue = TypedValue()
        val theme =
            (target as SplashScreenActivity).theme
        theme.resolveAttribute(
            SplashR.attr.windowSplashScreenBackground,
            typedValue,
            true
        )
        if (theme.resolveAttribute(
                SplashR.attr.windowSplashScreenAnimatedIcon,
                typedValue,
                true
            )
        ) {
            theme.getDrawable(typedValue.resourceId)
        }
        theme.resolveAttribute(
            SplashR.attr.splashScreenIconSize,
            typedValue,
            true
        )
        applyPostSplashTheme(theme, typedValue)
    }

    fun applyPostSplashTheme(theme: Resources.Theme, typedValue: TypedValue) {
        if (theme.resolveAttribute(
                SplashR.attr.postSplashScreenTheme,
                typedValue,
                true
            )
        ) {
            val resourceId = typedValue.resourceId
            // A resource id of 0 means no theme was given, and setTheme is skipped.
            if (resourceId != 0) {
                (target as SplashScreenActivity).setTheme(resourceId)
            }
        }
    }
}
