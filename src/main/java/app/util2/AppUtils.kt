/*
 * Gathers unrelated helpers in the companion of an abstract class, exposed to Java as static
 * members through JvmStatic and JvmField. The largest path saves a bitmap as a JPEG in the shared
 * DCIM gallery. Below API 29 it writes a file directly and broadcasts a media scan; from API 29 on
 * it inserts a pending MediaStore row and then fills it. Other helpers build wheel renderers,
 * compute point bounds, decode and recolor bitmaps, draw wrapped text, ease values, read JSON
 * assets, check the locale and validate arguments. None of the helpers reads or writes the
 * companion's mutable fields.
 */
package app.util2

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.InputFilter
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.method.TransformationMethod
import android.util.Log
import androidx.appcompat.app.AlertDialog
import app.drawing.phyllotaxis.PhyllotaxisSimpleTask
import app.drawing.phyllotaxis.PhyllotaxisTask
import app.drawing.phyllotaxis.WheelRenderer
import editor.dialogs.OptionClickListener
import permission.PermissionResult

import storage.UriFiles
import wheeltype.WheelTypeIndex

import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Subclasses implement the abstract members; the companion's helpers need no instance.
 */
public abstract class AppUtils {
    public abstract fun applyTransformation(method: TransformationMethod?): TransformationMethod?

    public abstract fun applyFilters(filters: Array<out InputFilter?>?): Array<InputFilter?>?

    public abstract fun setAnimating(animating: Boolean)

    public abstract fun setSelectedState(selected: Boolean)

    public abstract fun isRunning(): Boolean

    @Throws(SSLPeerUnverifiedException::class)
    public abstract fun verifyHostCertificates(hostname: String?, chain: List<*>?): List<*>?

    public companion object {
        // JvmField exposes this as a plain static field with no getter or setter, and so do the
        // two fields below.
        @JvmField
        public var traceTagValue: Long = 0

        @JvmField
        public var isTagEnabledMethod: Method? = null

        @JvmField
        public var itemList: java.util.ArrayList<Any?>? = null

        @JvmStatic
        public fun Context.saveImageToGallery(bitmap: Bitmap): File? {
            // The name has one-second resolution, so two saves within the same second get the same
            // name; below API 29 the earlier file is then deleted and replaced.
            val imagename = "imagem_${SimpleDateFormat("ddMMyyyyHHmmss", Locale.getDefault()).format(Date())}.jpg"

            // Below API 29 the public DCIM folder is written as an ordinary file; from API 29
            // scoped storage requires going through MediaStore.
            if (Build.VERSION.SDK_INT < 29) {
                val imageDir = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                    "${applicationContext.packageName}/$imagename"
                )

                var success = false
                // Each failed precondition leaves through return@run with success still false, so
                // the method falls through to return null.
                run {
                    // A zero-width or zero-height bitmap is rejected before anything touches the
                    // disk.
                    if (bitmap.width == 0 || bitmap.height == 0) return@run

                    // An existing file with the same name is deleted first; if that deletion
                    // fails, the save is abandoned.
                    if (!imageDir.exists() || imageDir.delete()) {
                        // The parent folder must already be a directory or be created by mkdirs; a
                        // parent that exists as a plain file aborts the save.
                        if (imageDir.parentFile?.let { parent -> if (parent.exists()) parent.isDirectory else parent.mkdirs() } == true) {
                            val created = try {
                                imageDir.createNewFile()
                            } catch (e: IOException) {
                                false
                            }
                            if (!created) return@run
                        } else {
                            return@run
                        }
                    } else {
                        return@run
                    }

                    try {
                        // use closes the buffered stream even if compress throws; success takes
                        // compress's own result, at JPEG quality 99.
                        FileOutputStream(imageDir).buffered().use { stream ->
                            success = bitmap.compress(Bitmap.CompressFormat.JPEG, 99, stream)
                        }
                    } catch (e: IOException) {
                        return@run
                    }
                }

                if (success) {
                    if (imageDir.exists()) {
                        try {
                            // The scan broadcast lets gallery apps index the new file; any failure
                            // here is ignored because the file is already written.
                            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                            intent.data = Uri.parse("file://" + imageDir.absolutePath)
                            applicationContext.sendBroadcast(intent)
                        } catch (_: Exception) {
                        }
                    }

                    return imageDir
                }
            } else {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.TITLE, imagename)
                    put(MediaStore.Images.Media.DISPLAY_NAME, imagename)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                }

                // The external collection is used only while external storage is mounted;
                // otherwise the row goes to the internal collection.
                val collection = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else {
                    MediaStore.Images.Media.INTERNAL_CONTENT_URI
                }

                // RELATIVE_PATH puts the image under DCIM/<package name>, the same folder the
                // older branch writes to.
                values.put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    "${Environment.DIRECTORY_DCIM}/${applicationContext.packageName}"
                )
                // A pending row stays hidden from other apps until the flag is cleared after the
                // bytes are written.
                values.put(MediaStore.Video.Media.IS_PENDING, 1)

                val imageUri = applicationContext.contentResolver.insert(collection, values)

                imageUri?.let { uri ->
                    var outputStream: OutputStream? = null
                    try {
                        outputStream = applicationContext.contentResolver.openOutputStream(uri)

                        if (outputStream != null) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 99, outputStream)
                            // Clearing the values makes the update change only the pending flag.
                            values.clear()
                            values.put(MediaStore.Video.Media.IS_PENDING, 0)
                            applicationContext.contentResolver.update(uri, values, null, null)
                        }

                        return UriFiles.fileFromUri(applicationContext, uri)
                    } catch (_: Exception) {
                        // On any exception the inserted row is deleted, so no pending entry is
                        // left behind.
                        applicationContext.contentResolver.delete(uri, null, null)
                    } finally {
                        try {
                            outputStream?.close()
                        } catch (_: IOException) {
                        }
                    }
                }
            }
            // Reached when the older branch fails, when insert returns null, or after an exception
            // in the newer branch.
            return null
        }

        @JvmStatic
        public fun createColorPicker(wheel: Int): WheelRenderer? {
            // Ordinal 0 builds PhyllotaxisTask and ordinal 1 builds PhyllotaxisSimpleTask. Any
            // other value returns null.
            when (WheelTypeIndex.ordinalOf(wheel)) {
                0 -> {
                    return PhyllotaxisTask().apply {
                        this.paint = PaintFactory.newPaintHolder().value
                        // Each renderer gets its own three-slot array, the size Android's HSV
                        // color arrays use, so no two renderers share color state.
                        this.hsvColor = FloatArray(3)
                        // Only the first renderer type gets this alpha value.
                        this.alpha = 1.2f
                    }
                }
                1 -> {
                    return PhyllotaxisSimpleTask().apply {
                        this.paint = PaintFactory.newPaintHolder().value
                        this.hsvColor = FloatArray(3)
                    }
                }
                else -> {
                    Log.e("AppUtils", "wrong WHEEL_TYPE")
                    return null
                }
            }
        }

        // Reads the array as interleaved x,y pairs and returns the rectangle spanning all of them.
        // A trailing odd element is ignored. With fewer than two elements the infinities survive,
        // and sort() swaps them, giving left and top of -Infinity and right and bottom of
        // +Infinity.
        @JvmStatic
        public fun boundsOf(values: FloatArray): RectF {
            val bounds = RectF(
                Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
                Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY
            )
            var index = 1
            while (index < values.size) {
                var value = values[index - 1]
                var value1 = values[index]
                // Each coordinate is rounded to one decimal first. For example, [1.26, 3.0, -2.04,
                // 5.0] gives x values 1.3 and -2.0, so the bounds are left -2.0, top 3.0, right
                // 1.3 and bottom 5.0.
                value = Math.round(value * 10f) / 10f
                value1 = Math.round(value1 * 10f) / 10f
                bounds.left = if (value < bounds.left) value else bounds.left
                bounds.top = if (value1 < bounds.top) value1 else bounds.top
                bounds.right = if (value > bounds.right) value else bounds.right
                bounds.bottom = if (value1 > bounds.bottom) value1 else bounds.bottom
                index += 2
            }
            bounds.sort()
            return bounds
        }

        @JvmStatic
        public fun Bitmap.adjustBrightness(brightness: Float): Bitmap {
            try {
                // This is a 4x5 identity color matrix whose red, green and blue offsets equal
                // brightness, on the 0 to 255 channel scale, with alpha unchanged. A brightness of
                // 40 turns red 100 into 140, and results are clamped at 255.
                val value = floatArrayOf(1f, 0f, 0f, 0f, brightness, 0f, 1f, 0f, 0f, brightness, 0f, 0f, 1f, 0f, brightness, 0f, 0f, 0f, 1f, 0f)

                val bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)

                Canvas(bitmap).drawBitmap(this, 0f, 0f, Paint().apply {
                    this.colorFilter = ColorMatrixColorFilter(ColorMatrix(value))
                })

                return bitmap
            } catch (_: Exception) {
                // On any failure the receiver itself is returned, so the caller may get the same
                // instance back rather than a new bitmap.
                return this
            }
        }

        @JvmStatic
        public fun Resources.decodeSampledBitmap(resId: Int): Bitmap {
            var inSampleSize: Int
            val screenWidth = 400
            val screenHeight = 400

            // The first decode only fills outWidth and outHeight. The sample size is then the
            // largest power of two that keeps both halved dimensions at or above 400. For a
            // 1600x1200 image the halves are 800 and 600; size 2 gives 400 and 300, which stops
            // the loop, so the image decodes at 800x600.
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
                BitmapFactory.decodeResource(this@decodeSampledBitmap, resId, this)
                val (height: Int, width: Int) = outHeight to outWidth
                inSampleSize = 1

                if (height > screenHeight || width > screenWidth) {
                    val halfHeight: Int = height / 2
                    val halfWidth: Int = width / 2

                    while (halfHeight / inSampleSize >= screenHeight && halfWidth / inSampleSize >= screenWidth) {
                        inSampleSize *= 2
                    }
                }
                // Inside apply the bare name is the local counter, so it is copied into the
                // options field here; bounds-only mode is turned off before the real decode.
                this.inSampleSize = inSampleSize
                inJustDecodeBounds = false
                inMutable = true
            }

            // The copy yields a mutable ARGB_8888 bitmap whatever config the decoder chose.
            return BitmapFactory.decodeResource(this, resId, options).copy(Bitmap.Config.ARGB_8888, true)
        }

        @JvmStatic
        public fun TextPaint.drawCenteredText(target: Bitmap, textToDraw: String, verticalDivisor: Float, textSize: Int) {
            val canvas = Canvas(target)
            val maxWidth: Int = canvas.width - textSize

            this.textSize = textSize.toFloat()

            val layout: Layout = StaticLayout.Builder.obtain(textToDraw, 0, textToDraw.length, this, maxWidth)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setLineSpacing(0f, 1f)
                .setIncludePad(false)
                .build()

            val dx = (target.width - maxWidth) / 2f
            val dy = (target.height - layout.height) / verticalDivisor
            canvas.save()
            canvas.translate(dx, dy)
            layout.draw(canvas)
            canvas.restore()
        }

        @JvmStatic
        public fun easeInOutCubic(t: Float, b: Float, c: Float): Float {
            var value = t / (c / 2f)
            return if (value < 1f) {
                b / 2f * value * value * value + 0f
            } else {
                value -= 2f
                (value * value * value + 2f) * (b / 2f) + 0f
            }
        }

        @JvmStatic
        public fun Int.untilRange(to: Int): IntRange = if (to <= Int.MIN_VALUE) IntRange.EMPTY else this..(to - 1)

        @JvmStatic
        public fun Int.checkToIndex(size: Int) {
            // toIndex may equal size because it is an exclusive end.
            if (this > size) {
                throw IndexOutOfBoundsException("toIndex ($this) is greater than size ($size).")
            }
        }

        @JvmStatic
        public fun checkElementsNotNull(count: Int, elements: Array<Any?>) {
            // Only the first count slots are checked; a count larger than the array throws
            // ArrayIndexOutOfBoundsException.
            for (index in 0 until count) {
                if (elements[index] == null) {
                    throw NullPointerException("at index $index")
                }
            }
        }

        @JvmStatic
        public fun Context.showPermissionDialog(owner: PermissionResult) {
            // Any exception while building or showing the dialog is swallowed, and the caller goes
            // on without it.
            try {
                AlertDialog.Builder(this).apply {
                    setMessage("É necessário permissão para salvar no seu dispositivo.")
                    setPositiveButton("OK", OptionClickListener(owner, 5))
                    setNegativeButton("Cancelar") { dialog, _ -> dialog.dismiss() }
                    create()
                    show()
                }
            } catch (_: Exception) {
            }
        }

        @JvmStatic
        public fun Int.checkRadix() {
            // The bounds 2 and 36 are Character.MIN_RADIX and Character.MAX_RADIX.
            if (this !in 2..36) {
                throw IllegalArgumentException("radix $this was not in valid range ${2..36}")
            }
        }

        @JvmStatic
        public fun Context.readJsonAsset(name: String): String? {
            var reader: BufferedReader? = null
            return try {
                val content: StringBuilder = StringBuilder()
                var firstLine: Boolean = true
                val path: String = "dados/$name.json"

                // This reads assets/dados/<name>.json as UTF-8. readLine strips line endings and
                // lines are rejoined with '\n' only between them, so "a\r\nb\n" becomes "a\nb" and
                // an empty file becomes "". A missing asset or read error gives null.
                reader = BufferedReader(InputStreamReader(assets.open(path), "UTF-8"))
                while (true) {
                    val line = reader.readLine() ?: break
                    if (firstLine) {
                        firstLine = false
                    } else {
                        content.append('\n')
                    }

                    content.append(line)
                }

                content.toString()
            } catch (_: IOException) {
                null
            } finally {
                try {
                    reader?.close()
                } catch (_: IOException) {
                }
            }
        }

        @JvmStatic
        public val country2: String
            get() {
                return Locale.getDefault().country
            }

        // Portuguese-speaking countries, or a Portuguese device language.
        @JvmStatic
        public val isPortugueseLocale: Boolean
            get() {
                // Comparisons ignore case, so "br" matches too. The language check accepts pt even
                // when the country is not listed, for example pt with country PT.
                if (country2.equals("BR", ignoreCase = true)) return true
                if (country2.equals("BRA", ignoreCase = true)) return true
                if (country2.equals("AO", ignoreCase = true)) return true
                if (country2.equals("AGO", ignoreCase = true)) return true
                if (country2.equals("MZ", ignoreCase = true)) return true
                if (country2.equals("MZ", ignoreCase = true)) return true
                if (country2.equals("MOZ", ignoreCase = true)) return true
                if (country2.equals("GW", ignoreCase = true)) return true
                if (Locale.getDefault().language.equals("pt", ignoreCase = true)) return true
                return country2.equals("GNB", ignoreCase = true)
            }

        @JvmStatic
        public fun String.hasRequestBody(): Boolean {
            // The comparison is case-sensitive, so every method except exactly "GET" and "HEAD",
            // including "get", counts as having a body.
            return this != "GET" && this != "HEAD"
        }

        @JvmStatic
        public fun AssertionError.isGetsocknameError(): Boolean {
            // True only when a cause is attached and the message contains the getsockname text.
            if (this.cause != null) {
                val message = this.message
                if (message != null && message.contains("getsockname failed")) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        public fun Long.saturatedToInt(): Int {
            // Clamps to the Int range; 3000000000L gives 2147483647, and values already in range
            // convert unchanged.
            return if (this > 2147483647L) Integer.MAX_VALUE else (if (this < -2147483648L) Integer.MIN_VALUE else this.toInt())
        }
    }
}
