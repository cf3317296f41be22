package app.dispatch6

import accessibility.ViewAction
import actions.ActionListener
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.I
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.T_2
import androidx.viewpager2.widget.ViewPager2
import callbacks.TranscodeListener
import camerastate.CameraStateMachine
import app.util2.AppUtils
import clicks.ClickCallback
import com.eldetra.app.jf.activity.JYAuctionDetailActivity
import com.eldetra.app.jf.activity.JYToutiaoActivity
import com.eldetra.app.jf.activity.postalGroupOrder.PostalGroupOrderTabActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiHistoryActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.FailJobFragment
import com.eldetra.app.jf.bean.CircleItem
import com.eldetra.app.jf.fragment.BrandCateGoryStoreListFragment
import com.eldetra.app.jf.fragment.ProductSizeFragment
import com.eldetra.app.jf.fragment.VRCateGoryStoreListFragment
import com.eldetra.app.jf.fragment.circle.LikeToggleJob
import com.eldetra.app.jf.fragment.circle.ZanCircleFragment
import com.eldetra.app.jf.model.order.ListModel
import com.eldetra.app.jf.widgets.ActionItem
import com.eldetra.app.jf.widgets.ItemActionListener
import com.eldetra.app.jf.widgets.NoScrollViewPager
import com.eldetra.app.jf.widgets.TabSelectListener
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.navigation.NavigationBarView
import com.hjq.permissions.PermissionFragment
import com.luck.picture.lib.PictureSelectorPreviewFragment
import com.luck.picture.lib.PictureSelectorSystemFragment
import com.xiaomi.push.G0_2
import com.xiaomi.push.O_2
import com.google.zxing.common.DecoderResult
import com.xiaomi.push.a1_2
import com.xiaomi.push.service.i0_2
import com.google.zxing.common.BitSource
import com.yixia.camera.view.JCameraView
import correction.CorrectionException
import correction.ErrorCorrector
import correction.GaloisField
import datacode.BlockSpec
import datacode.DataBlock
import datacode.StreamTables
import datacode.SymbolVersion
import decode.DecodeOptions
import edge.EdgeInsetsView
import errors.ChecksumError
import errors.FormatError
import fragments.TransactionHelper
import grid.BitGrid
import gridparser.GridParser
import intents.IntentLauncher
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.util.Objects
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.x_2
import androidx.appcompat.view.menu.MenuBuilder
import modes.ModeOrdinals
import pager.PagerHolder
import playback.PreparedListener
import playback.PreparedPlayer
import presets.Presets
import preview.ValueCallback
import refresh.LoadMoreCallback
import refresh.RefreshCallback
import refreshlayout.RefreshLayoutHandle
import sdk.SdkChecks
import tabs.IndexListener
import threads.WorkerThreadFactory
import toolbarbridge.ToolbarMenuBridge
import videopanel.VideoPanel
import viewcompat.InsetsListener
import viewcompat.ViewCompatHelper
import viewcompat.WindowInsetsWrapper
import zoom.ZoomController

/**
 * Implements several callback interfaces at once; [kind] selects the behaviour
 * and [target] holds the object the callbacks act on.
 */
class MultiTypeHandler : InsetsListener, TabSelectListener, MenuBuilder.Callback, ViewAction, LoadMoreCallback,
    IndexListener, IntentLauncher, RefreshCallback, ItemActionListener, ClickCallback, ValueCallback,
    ActionListener, androidx.activity.result.ActivityResultCallback<Any?>, PreparedListener {

    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            3 -> target = Presets.DEFAULT
            else -> target = ErrorCorrector(GaloisField.MATRIX_256)
        }
    }

    override fun onTabReselect(position: Int, tabView: View, titleView: TextView, lottieView: LottieAnimationView) {}

    private fun handleEvent(menu: MenuBuilder) {
    }

    companion object {
        @Volatile
        @JvmField
        var instance: MultiTypeHandler? = null

        @JvmStatic
        val multiTypeHandler: MultiTypeHandler
            get() {
                if (instance == null) {
                    synchronized(MultiTypeHandler::class.java) {
                        if (instance == null) {
                            val handler = MultiTypeHandler(0, false)
                            handler.target = ThreadPoolExecutor(
                                0,
                                1,
                                60L,
                                TimeUnit.SECONDS,
                                LinkedBlockingQueue(),
                                WorkerThreadFactory(2),
                            )
                            instance = handler
                        }
                    }
                }
                return instance!!
            }

        @JvmStatic
        fun createCollection(rowCount: Int, columnCount: Int, selectionMode: Int, hierarchical: Boolean): MultiTypeHandler =
            MultiTypeHandler(
                AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode),
                4,
            )
    }

    override fun onItemAction(
        item: ActionItem,
        action: Int,
        view: View,
    ) {
        val circleItem = (view.tag as? CircleItem) ?: return
        val zanCircleFragment = target as ZanCircleFragment
        when {
            action == 0 -> {
                val map = if ("1" == circleItem.is_like) {
                    AppUtils.unlikeParams(circleItem.weibo_id)
                } else {
                    AppUtils.likeParams(circleItem.weibo_id)
                }
                zanCircleFragment.showLoadImg()
                x_2.j(T_2.e(zanCircleFragment), null, 0, LikeToggleJob(zanCircleFragment, map, circleItem, null), 3)
            }
            action == 2 -> zanCircleFragment.showCircleMenu(circleItem)
        }
    }

    fun putListModel(
        str: String,
        listModel: ListModel,
        i: Int,
    ) {
        val productSizeFragment = target as ProductSizeFragment
        if (i == 0) {
            listModel.setChildmodel(null)
            productSizeFragment.groupModels[str] = listModel
        } else if (listModel.isChecked) {
            productSizeFragment.checkedModels[listModel.name] = listModel
        } else {
            productSizeFragment.uncheckedModels[listModel.name] = listModel
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        when (kind) {
            2 -> {
                val leftInset = insets.getLeftInset()
                val edgeView = target as EdgeInsetsView
                edgeView.leftInset = leftInset
                edgeView.topInset = insets.getTopInset()
                edgeView.rightInset = insets.getRightInset()
                edgeView.applyInsets()
                return insets
            }
            else -> {
                val collapsingToolbarLayout = target as CollapsingToolbarLayout
                val viewTags = ViewCompatHelper.viewTags
                val newInsets = if (collapsingToolbarLayout.fitsSystemWindows) insets else null
                if (!Objects.equals(collapsingToolbarLayout.B, newInsets)) {
                    collapsingToolbarLayout.B = newInsets
                    collapsingToolbarLayout.requestLayout()
                }
                return insets.impl.consumeInsets()
            }
        }
    }

    override fun onTabSelect(position: Int, tabView: View, titleView: TextView, lottieView: LottieAnimationView) {
        ((target as PostalGroupOrderTabActivity).getViewBinding().viewPager as ViewPager2).setCurrentItem(position)
    }

    override fun onLoadMore(refreshLayout: RefreshLayoutHandle) {
        when (kind) {
            12 -> (target as BrandCateGoryStoreListFragment).loadStores()
            else -> (target as VRCateGoryStoreListFragment).loadStores()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayoutHandle) {
        when (kind) {
            12 -> {
                with(target as BrandCateGoryStoreListFragment) {
                    pageNo = 1
                    loadStores()
                }
            }
            9 -> {
                val refToast = JYAuctionDetailActivity.REFRESH_FLAG
                (target as JYAuctionDetailActivity).refreshDetail()
            }
            else -> {
                with(target as VRCateGoryStoreListFragment) {
                    _currentPage = 0
                    loadStores()
                }
            }
        }
    }

    override fun onPrepared(player: PreparedPlayer) {
        player.start()
        (target as VideoPanel).apply {
            coverView.visibility = View.GONE
            loadingView.visibility = View.GONE
            startButton.visibility = View.GONE
            showPlaying()
            sidePlayer?.start()
        }
    }

    override fun onValue(o: Any?) {
        PictureSelectorPreviewFragment.Z(
            target as PictureSelectorPreviewFragment,
            o as IntArray?,
        )
    }

    override fun onIndexSelected(position: Int) {
        with(target as JYToutiaoActivity) {
            (binding!!.toutiaoViewpager as NoScrollViewPager).setCurrentItem(position)
            var index = 0
            val size = categories.size
            while (index < size) {
                categories[index].setChoosen(index == position)
                index++
            }
        }
    }

    override fun perform(view: View): Boolean =
        ((view as ViewPager2).currentItem + 1).let { nextItem ->
            val pagerView = (target as PagerHolder).viewPager
            val viewPager2 = pagerView as ViewPager2
            if (viewPager2.isUserInputEnabled) viewPager2.setCurrentItem(
                nextItem,
                true
            )
            true
        }

    fun showBitmap(bitmap: Bitmap, fitXy: Boolean) {
        val pushHolder = target as O_2
        val stateMachine = pushHolder.c as CameraStateMachine
        val jCameraView = stateMachine.cameraView as JCameraView
        val photoView = jCameraView.f
        val scaleType = when {
            fitXy -> ImageView.ScaleType.FIT_XY
            else -> ImageView.ScaleType.FIT_CENTER
        }
        photoView.setScaleType(scaleType)
        jCameraView.f.setImageBitmap(bitmap)
        jCameraView.f.visibility = View.VISIBLE
        jCameraView.h.a()
        jCameraView.h.b()
        val currentMachine = pushHolder.c as CameraStateMachine
        currentMachine.currentState = currentMachine.browseState as a1_2
    }

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        var handled = false
        when (kind) {
            7 -> {
                val clickListener = (target as ActionMenuView).B
                if (clickListener != null) {
                    val toolbar = (clickListener as G0_2).c as Toolbar
                    val consumed = if (toolbar.H.a(item)) {
                        true
                    } else {
                        val menuListener = toolbar.J
                        if (menuListener != null) {
                            ((menuListener as ToolbarMenuBridge).owner as I).b.b.onMenuItemSelected(0, item)
                        } else {
                            false
                        }
                    }
                    if (consumed) {
                        handled = true
                    }
                }
                return handled
            }
            else -> {
                val navigationFlag = NavigationBarView.f
                val navigationBarView = target as NavigationBarView
                return false
            }
        }
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
        when (kind) {
            7 -> {
                val callback = (target as ActionMenuView).w
                if (callback != null) {
                    callback.onMenuModeChange(menu)
                }
            }
            else -> return
        }
    }

    override fun onActivityResult(o: Any?) {
        (o as List<*>?).let { uris ->
            (target as PictureSelectorSystemFragment).also {
                if (uris != null && uris.size != 0) {
                    var i = 0
                    while (i < uris.size) {
                        val localMedia =
                            it.n((uris[i] as Uri).toString())
                        localMedia.c =
                            if (SdkChecks.isScopedStorage()) localMedia.c else localMedia.d
                        it.e.u0.add(localMedia)
                        i++
                    }
                    it.s()
                } else {
                    it.onKeyBackFragmentFinish()
                }
            }
        }
    }

    fun zoomImage(scaleFactor: Float, focusX: Float, focusY: Float) {
        val zoomController = target as ZoomController
        if (zoomController.getScale() < zoomController.maxScale || scaleFactor < 1.0f) {
            zoomController.zoomMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY)
            zoomController.applyMatrix()
        }
    }

    fun submitDecode(
        fileDescriptor: FileDescriptor,
        str: String,
        options: DecodeOptions,
        callback: TranscodeListener,
    ): Future<*> {
        val looper = Looper.myLooper()
        val myLooper = if (looper != null) looper else Looper.getMainLooper()
        val handler = Handler(myLooper)
        val atomicReference = AtomicReference<Future<*>>()
        val submit =
            (target as ThreadPoolExecutor).submit(
                DecodeTask(
                    handler,
                    callback,
                    fileDescriptor,
                    str,
                    options,
                    atomicReference,
                )
            )
        atomicReference.set(submit)
        return submit
    }

    override fun startForResult(
        intent: Intent,
        requestCode: Int,
    ) {
        (target as PermissionFragment).startActivityForResult(intent, requestCode)
    }

    /**
     * Reads the codewords from the bit grid, error-corrects them block by block
     * and decodes the resulting byte stream into text and byte segments.
     */
    @Throws(ChecksumError::class, FormatError::class)
    fun decodeMatrix(grid: BitGrid): DecoderResult {
        val parser = GridParser(grid)
        val version = parser.version as SymbolVersion
        val totalCodewords = version.totalCodewords
        val codewords = ByteArray(totalCodewords)
        val mappingGrid = parser.mappingGrid as BitGrid
        val numRows = mappingGrid.height
        var column = 0
        var corner1Read = false
        var resultOffset = 0
        var corner2Read = false
        var corner3Read = false
        var corner4Read = false
        var row = 4
        do {
            val numColumns = mappingGrid.width
            if (row == numRows && column == 0 && !corner1Read) {
                var value = if (parser.readModule(numRows - 1, 0, numRows, numColumns)) 1 else 0
                value = (value shl 1) or (if (parser.readModule(numRows - 1, 1, numRows, numColumns)) 1 else 0)
                value = (value shl 1) or (if (parser.readModule(numRows - 1, 2, numRows, numColumns)) 1 else 0)
                value = (value shl 1) or (if (parser.readModule(0, numColumns - 2, numRows, numColumns)) 1 else 0)
                value = (value shl 1) or (if (parser.readModule(0, numColumns - 1, numRows, numColumns)) 1 else 0)
                value = (value shl 1) or (if (parser.readModule(1, numColumns - 1, numRows, numColumns)) 1 else 0)
                value = (value shl 1) or (if (parser.readModule(2, numColumns - 1, numRows, numColumns)) 1 else 0)
                value = (value shl 1) or (if (parser.readModule(3, numColumns - 1, numRows, numColumns)) 1 else 0)
                codewords[resultOffset] = value.toByte()
                resultOffset++
                row -= 2
                column += 2
                corner1Read = true
            } else if (row == numRows - 2 && column == 0 && (numColumns and 3) != 0 && !corner2Read) {
                var value = if (parser.readModule(numRows - 3, 0, numRows, numColumns)) 1 else 0
                value = (value shl 1) or (if (parser.readModule(numRows - 2, 0, numRows, numColumns)) 1 else 0)
                value = (value shl 1) or (if (parser.readModule(numRows - 1, 0, numRows, numColumns)) 1 else 0)
                value = (value shl 1) or (if (parser.readModule(0, numColumns - 4, numRows, numColumns)) 1 else 0)
                value = (value shl 1) or (if (parser.readModule(0, numColumns - 3, numRows, numColumns)) 1 else 0)
                value = (value shl 1) or (if (parser.readModule(0, numColumns - 2, numRows, numColumns)) 1 else 0)
                value = (value shl 1) or (if (parser.readModule(0, numColumns - 1, numRows, numColumns)) 1 else 0)
                value = (value shl 1) or (if (parser.readModule(1, numColumns - 1, numRows, numColumns)) 1 else 0)
                codewords[resultOffset] = value.toByte()
                resultOffset++
                row -= 2
                column += 2
                corner2Read = true
            } else if (row == numRows + 4 && column == 2 && (numColumns and 7) == 0 && !corner3Read) {
                var value = if (parser.readModule(numRows - 1, 0, numRows, numColumns)) 1 else 0
                value = (value shl 1) or (if (parser.readModule(numRows - 1, numColumns - 1, numRows, numColumns)) 1 else 0)
                value = (value shl 1) or (if (parser.readModule(0, numColumns - 3, numRows, numColumns)) 1 else 0)
                value = (value shl 1) or (if (parser.readModule(0, numColumns - 2, numRows, numColumns)) 1 else 0)
                value = (value shl 1) or (if (parser.readModule(0, numColumns - 1, numRows, numColumns)) 1 else 0)
                value = (value shl 1) or (if (parser.readModule(1, numColumns - 3, numRows, numColumns)) 1 else 0)
                value = (value shl 1) or (if (parser.readModule(1, numColumns - 2, numRows, numColumns)) 1 else 0)
                value = (value shl 1) or (if (parser.readModule(1, numColumns - 1, numRows, numColumns)) 1 else 0)
                codewords[resultOffset] = value.toByte()
                resultOffset++
                row -= 2
                column += 2
                corner3Read = true
            } else if (row != numRows - 2 || column != 0 || (numColumns and 7) != 4 || corner4Read) {
                // Sweep diagonally up-right, then down-left
                var readGrid: BitGrid
                do {
                    readGrid = parser.readGrid as BitGrid
                    if (row < numRows && column >= 0 && !readGrid.isSet(column, row)) {
                        codewords[resultOffset] = parser.readCodeword(row, column, numRows, numColumns).toByte()
                        resultOffset++
                    }
                    val nextRow = row - 2
                    val nextColumn = column + 2
                    val sweepDone = nextRow < 0 || nextColumn >= numColumns
                    if (!sweepDone) {
                        row = nextRow
                        column = nextColumn
                    }
                } while (!sweepDone)
                row--
                column += 5
                while (true) {
                    if (row >= 0 && column < numColumns && !readGrid.isSet(column, row)) {
                        codewords[resultOffset] = parser.readCodeword(row, column, numRows, numColumns).toByte()
                        resultOffset++
                    }
                    val nextRow = row + 2
                    val nextColumn = column - 2
                    if (nextRow >= numRows || nextColumn < 0) {
                        break
                    }
                    row = nextRow
                    column = nextColumn
                }
                row += 5
                column--
            } else {
                var value = if (parser.readModule(numRows - 3, 0, numRows, numColumns)) 1 else 0
                value = (value shl 1) or (if (parser.readModule(numRows - 2, 0, numRows, numColumns)) 1 else 0)
                value = (value shl 1) or (if (parser.readModule(numRows - 1, 0, numRows, numColumns)) 1 else 0)
                value = (value shl 1) or (if (parser.readModule(0, numColumns - 2, numRows, numColumns)) 1 else 0)
                value = (value shl 1) or (if (parser.readModule(0, numColumns - 1, numRows, numColumns)) 1 else 0)
                value = (value shl 1) or (if (parser.readModule(1, numColumns - 1, numRows, numColumns)) 1 else 0)
                value = (value shl 1) or (if (parser.readModule(2, numColumns - 1, numRows, numColumns)) 1 else 0)
                value = (value shl 1) or (if (parser.readModule(3, numColumns - 1, numRows, numColumns)) 1 else 0)
                codewords[resultOffset] = value.toByte()
                resultOffset++
                row -= 2
                column += 2
                corner4Read = true
            }
        } while (row < numRows || column < numColumns)
        if (resultOffset != version.totalCodewords) {
            throw FormatError.create()
        }

        val blockSet = version.blockSet
        val blockSpecs = blockSet.blocks as Array<BlockSpec>
        var totalBlocks = 0
        for (spec in blockSpecs) {
            totalBlocks += spec.count
        }
        val dataBlocks = arrayOfNulls<DataBlock>(totalBlocks)
        val specCount = blockSpecs.size
        var specIndex = 0
        var blockIndex = 0
        var ecCodewords: Int
        do {
            ecCodewords = blockSet.ecCodewords
            if (specIndex >= specCount) {
                break
            }
            val spec = blockSpecs[specIndex]
            var made = 0
            while (made < spec.count) {
                val dataCodewords = spec.dataCodewords
                val blockBytes = ByteArray(ecCodewords + dataCodewords)
                dataBlocks[blockIndex] = DataBlock(dataCodewords, blockBytes)
                made++
                blockIndex++
            }
            specIndex++
        } while (true)

        var longerLength = dataBlocks[0]!!.codewords.size - ecCodewords
        val shorterLength = longerLength - 1
        var rawOffset = 0
        for (position in 0 until shorterLength) {
            var block = 0
            while (block < blockIndex) {
                dataBlocks[block]!!.codewords[position] = codewords[rawOffset]
                block++
                rawOffset++
            }
        }
        val specialVersion = version.number == 24
        val longerBlocks = if (specialVersion) 8 else blockIndex
        var block = 0
        while (block < longerBlocks) {
            dataBlocks[block]!!.codewords[shorterLength] = codewords[rawOffset]
            block++
            rawOffset++
        }
        val maxLength = dataBlocks[0]!!.codewords.size
        while (longerLength < maxLength) {
            var slot = 0
            while (slot < blockIndex) {
                val blockSlot = if (specialVersion) (slot + 8) % blockIndex else slot
                val position = if (specialVersion && blockSlot > 7) longerLength - 1 else longerLength
                dataBlocks[blockSlot]!!.codewords[position] = codewords[rawOffset]
                slot++
                rawOffset++
            }
            longerLength++
        }
        if (rawOffset != totalCodewords) {
            throw IllegalArgumentException()
        }

        var totalData = 0
        for (index in 0 until totalBlocks) {
            totalData += dataBlocks[index]!!.dataCount
        }
        val resultBytes = ByteArray(totalData)
        for (index in 0 until totalBlocks) {
            val dataBlock = dataBlocks[index]!!
            val blockBytes = dataBlock.codewords
            val byteCount = blockBytes.size
            val ints = IntArray(byteCount)
            for (position in 0 until byteCount) {
                ints[position] = blockBytes[position].toInt() and 0xff
            }
            val blockLength = blockBytes.size
            val dataCount = dataBlock.dataCount
            val ecCount = blockLength - dataCount
            var position = try {
                (target as ErrorCorrector).correct(ints, ecCount)
                0
            } catch (e: CorrectionException) {
                throw ChecksumError.create()
            }
            while (position < dataCount) {
                blockBytes[position] = ints[position].toByte()
                position++
            }
            for (offset in 0 until dataCount) {
                resultBytes[offset * totalBlocks + index] = blockBytes[offset]
            }
        }

        val bits = BitSource(resultBytes)
        val result = StringBuilder(100)
        val resultTrailer = StringBuilder(0)
        val byteSegments = ArrayList<ByteArray>(1)
        var mode = 2
        do {
            var nextMode = 6
            if (mode == 2) {
                var upperShift = false
                while (true) {
                    var oneByte = bits.readBits(8)
                    if (oneByte == 0) {
                        throw FormatError.create()
                    }
                    if (oneByte <= 128) {
                        if (upperShift) {
                            oneByte += 128
                        }
                        result.append((oneByte - 1).toChar())
                        nextMode = 2
                        break
                    }
                    if (oneByte == 129) {
                        nextMode = 1
                        break
                    }
                    if (oneByte <= 229) {
                        oneByte -= 130
                        if (oneByte < 10) {
                            result.append('0')
                        }
                        result.append(oneByte)
                    } else {
                        if (oneByte == 230) {
                            nextMode = 3
                            break
                        }
                        if (oneByte == 231) {
                            nextMode = 7
                            break
                        }
                        if (oneByte == 232) {
                            result.append('\u001d')
                        } else if (oneByte != 233 && oneByte != 234) {
                            if (oneByte == 235) {
                                upperShift = true
                            } else if (oneByte == 236) {
                                result.append("")
                                resultTrailer.insert(0, "")
                            } else if (oneByte == 237) {
                                result.append("")
                                resultTrailer.insert(0, "")
                            } else {
                                if (oneByte == 238) {
                                    nextMode = 5
                                    break
                                }
                                if (oneByte == 239) {
                                    nextMode = 4
                                    break
                                }
                                if (oneByte == 240) {
                                    break
                                }
                                if (oneByte != 241 && oneByte >= 242 && (oneByte != 254 || bits.available() != 0)) {
                                    throw FormatError.create()
                                }
                            }
                        }
                    }
                    if (bits.available() <= 0) {
                        nextMode = 2
                        break
                    }
                }
                mode = nextMode
            } else {
                val modeIndex = ModeOrdinals.ordinalOf(mode)
                if (modeIndex == 2) {
                    val cValues = IntArray(3)
                    var upperShift = false
                    var shift = 0
                    do {
                        if (bits.available() == 8) {
                            break
                        }
                        val firstByte = bits.readBits(8)
                        if (firstByte == 254) {
                            break
                        }
                        StreamTables.splitTriple(firstByte, bits.readBits(8), cValues)
                        for (k in 0 until 3) {
                            var cValue = cValues[k]
                            if (shift != 0) {
                                if (shift != 1) {
                                    if (shift != 2) {
                                        if (shift != 3) {
                                            throw FormatError.create()
                                        }
                                        if (!upperShift) {
                                            cValue += 96
                                            result.append(cValue.toChar())
                                        } else {
                                            cValue += 224
                                            result.append(cValue.toChar())
                                            upperShift = false
                                        }
                                    } else {
                                        val shift2Set = StreamTables.c40Shift2
                                        if (cValue >= 27) {
                                            if (cValue == 27) {
                                                result.append('\u001d')
                                            } else {
                                                if (cValue != 30) {
                                                    throw FormatError.create()
                                                }
                                                upperShift = true
                                            }
                                        } else {
                                            var ch = shift2Set[cValue].code
                                            if (!upperShift) {
                                                result.append(ch.toChar())
                                            } else {
                                                ch += 128
                                                result.append(ch.toChar())
                                                upperShift = false
                                            }
                                        }
                                    }
                                } else if (!upperShift) {
                                    result.append(cValue.toChar())
                                } else {
                                    cValue += 128
                                    result.append(cValue.toChar())
                                    upperShift = false
                                }
                                shift = 0
                            } else if (cValue < 3) {
                                shift = cValue + 1
                            } else {
                                val basicSet = StreamTables.c40Basic
                                if (cValue >= 40) {
                                    throw FormatError.create()
                                }
                                var ch = basicSet[cValue].code
                                if (upperShift) {
                                    ch += 128
                                    result.append(ch.toChar())
                                    upperShift = false
                                } else {
                                    result.append(ch.toChar())
                                }
                            }
                        }
                    } while (bits.available() > 0)
                } else if (modeIndex == 3) {
                    val cValues = IntArray(3)
                    var upperShift = false
                    var shift = 0
                    do {
                        if (bits.available() == 8) {
                            break
                        }
                        val firstByte = bits.readBits(8)
                        if (firstByte == 254) {
                            break
                        }
                        StreamTables.splitTriple(firstByte, bits.readBits(8), cValues)
                        for (k in 0 until 3) {
                            var cValue = cValues[k]
                            if (shift != 0) {
                                if (shift != 1) {
                                    if (shift != 2) {
                                        if (shift != 3) {
                                            throw FormatError.create()
                                        }
                                        val shift3Set = StreamTables.textShift3
                                        if (cValue >= 32) {
                                            throw FormatError.create()
                                        }
                                        var ch = shift3Set[cValue].code
                                        if (!upperShift) {
                                            result.append(ch.toChar())
                                        } else {
                                            ch += 128
                                            result.append(ch.toChar())
                                            upperShift = false
                                        }
                                    } else {
                                        val shift2Set = StreamTables.textShift2
                                        if (cValue >= 27) {
                                            if (cValue == 27) {
                                                result.append('\u001d')
                                            } else {
                                                if (cValue != 30) {
                                                    throw FormatError.create()
                                                }
                                                upperShift = true
                                            }
                                        } else {
                                            var ch = shift2Set[cValue].code
                                            if (!upperShift) {
                                                result.append(ch.toChar())
                                            } else {
                                                ch += 128
                                                result.append(ch.toChar())
                                                upperShift = false
                                            }
                                        }
                                    }
                                } else if (!upperShift) {
                                    result.append(cValue.toChar())
                                } else {
                                    cValue += 128
                                    result.append(cValue.toChar())
                                    upperShift = false
                                }
                                shift = 0
                            } else if (cValue < 3) {
                                shift = cValue + 1
                            } else {
                                val basicSet = StreamTables.textBasic
                                if (cValue >= 40) {
                                    throw FormatError.create()
                                }
                                var ch = basicSet[cValue].code
                                if (upperShift) {
                                    ch += 128
                                    result.append(ch.toChar())
                                    upperShift = false
                                } else {
                                    result.append(ch.toChar())
                                }
                            }
                        }
                    } while (bits.available() > 0)
                } else if (modeIndex == 4) {
                    val cValues = IntArray(3)
                    do {
                        if (bits.available() == 8) {
                            break
                        }
                        val firstByte = bits.readBits(8)
                        if (firstByte == 254) {
                            break
                        }
                        StreamTables.splitTriple(firstByte, bits.readBits(8), cValues)
                        for (k in 0 until 3) {
                            var cValue = cValues[k]
                            if (cValue == 0) {
                                result.append('\r')
                            } else if (cValue == 1) {
                                result.append('*')
                            } else if (cValue == 2) {
                                result.append('>')
                            } else if (cValue == 3) {
                                result.append(' ')
                            } else if (cValue < 14) {
                                cValue += 44
                                result.append(cValue.toChar())
                            } else {
                                if (cValue >= 40) {
                                    throw FormatError.create()
                                }
                                cValue += 51
                                result.append(cValue.toChar())
                            }
                        }
                    } while (bits.available() > 0)
                } else if (modeIndex == 5) {
                    edifact@ while (bits.available() > 16) {
                        for (k in 0 until 4) {
                            var edifactValue = bits.readBits(6)
                            if (edifactValue == 31) {
                                val bitsLeft = 8 - bits.bitOffset
                                if (bitsLeft != 8) {
                                    bits.readBits(bitsLeft)
                                }
                                break@edifact
                            }
                            if ((edifactValue and 0x20) == 0) {
                                edifactValue = edifactValue or 0x40
                            }
                            result.append(edifactValue.toChar())
                        }
                        if (bits.available() <= 0) {
                            break
                        }
                    }
                } else {
                    if (modeIndex != 6) {
                        throw FormatError.create()
                    }
                    var codewordPosition = bits.byteOffset
                    val firstByte = bits.readBits(8)
                    var position = codewordPosition + 2
                    var count = StreamTables.unrandomize(firstByte, codewordPosition + 1)
                    if (count == 0) {
                        count = bits.available() / 8
                    } else if (count >= 250) {
                        count -= 249
                        val secondByte = bits.readBits(8)
                        codewordPosition += 3
                        count = count * 250 + StreamTables.unrandomize(secondByte, position)
                        position = codewordPosition
                    }
                    if (count < 0) {
                        throw FormatError.create()
                    }
                    val segment = ByteArray(count)
                    var index = 0
                    while (index < count) {
                        if (bits.available() < 8) {
                            throw FormatError.create()
                        }
                        segment[index] = StreamTables.unrandomize(bits.readBits(8), position).toByte()
                        index++
                        position++
                    }
                    byteSegments.add(segment)
                    try {
                        result.append(java.lang.String(segment, "ISO8859_1").toString())
                    } catch (e: UnsupportedEncodingException) {
                        val message = "Platform does not support required encoding: " + e
                        throw IllegalStateException(message)
                    }
                }
                mode = 2
            }
        } while (mode != 1 && bits.available() > 0)
        if (resultTrailer.length > 0) {
            result.append(resultTrailer)
        }
        val text = result.toString()
        val segments = if (byteSegments.isEmpty()) null else byteSegments
        return DecoderResult(resultBytes, text, segments, null)
    }

    @Throws(IOException::class)
    fun createFile(
        str: String,
        name: String,
        options: DecodeOptions,
        callback: TranscodeListener,
    ) {
        var fileInputStream: FileInputStream? = null
        val fileDescriptor: FileDescriptor
        try {
            fileInputStream = FileInputStream(str)
            fileDescriptor = fileInputStream.fd
        } catch (e: IOException) {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close()
                } catch (ignored: IOException) {
                }
            }
            throw e
        }
        submitDecode(fileDescriptor, name, options, i0_2(callback, fileInputStream, 6, false))
    }

    override fun onClick() {
        val supportFragmentManager = (target as AiHistoryActivity).supportFragmentManager
        val transaction = TransactionHelper.begin(supportFragmentManager, supportFragmentManager)
        transaction.add(
            /* containerViewId = */ android.R.id.content,
            FailJobFragment(),
            "fail"
        )
        transaction.commit()
    }
}
