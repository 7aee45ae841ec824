/*
 * Gathers many unrelated roles behind one class. Its behaviour depends on kind and on two untyped
 * slots, primary and secondary, whose contents are fixed by the constructor chosen. The instance
 * methods cover counted lock release, token and tag lookups, CardView padding, byte serialisation,
 * reflective extractor creation and a per-frame value lookup. The interface overrides all forward
 * to companion functions that cast primary and secondary to whatever that role expects. The
 * companion adds a wake-lock switch, a reader of 4-byte table entries, WebVTT cue and CSS parsing,
 * CameraX surface callbacks, ViewPager adapters and a floating-menu size listener. Calling a role
 * on an instance built for another kind fails with ClassCastException.
 */
package app.dispatch4

import F1.J_2
import app.analytics.Analytics
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.graphics.drawable.BitmapDrawable
import android.os.PowerManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.ProcessingException
import androidx.camera.core.internal.compat.quirk.ImageCaptureFailedForSpecificCombinationQuirk
import androidx.camera.core.internal.compat.quirk.PreviewGreenTintQuirk
import androidx.cardview.widget.CardView
import androidx.media3.common.ParserException
import androidx.viewpager.widget.ViewPager
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import com.google.android.gms.ads.internal.util.client.zze
import com.google.android.gms.ads.internal.util.client.zzt
import com.google.android.gms.ads.internal.util.zzs
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.BaseGmsClient
import com.google.android.gms.internal.location.zzam
import com.google.android.gms.internal.location.zzaz
import com.google.android.gms.internal.measurement.T0_2
import com.google.android.gms.internal.measurement.o0_2
import com.google.android.gms.internal.measurement.zzao
import com.google.android.gms.internal.measurement.zzg
import com.google.android.gms.internal.measurement.zzkk
import com.google.android.gms.internal.measurement.zzkt
import com.google.android.gms.internal.measurement.zzku
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.SleepSegmentRequest
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.collect.H_2
import com.google.common.collect.f0_2
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.P
import com.google.common.util.concurrent.y_2
import com.jalnorex.screenrecorder.screenrecording.videoeditor.view.indicatorseekbar.IndicatorSeekBar
import databinding.FloatingMenuSizeBinding
import app.dispatch4.b_2
import app.dispatch4.h_2
import app.dispatch4.j_2
import floatingmenu.FloatingMenuSizeDialog
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.Type
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import java.util.regex.Pattern
import k1.z_2
import m2.B_2
import m2.C_2
import m2.G_2
import o3.E_2
import coroutine.closeable.w_2
import retrofit2.u_2
import utils.w0_2

// Not built (listed in build-excludes.txt). The roles R8 merged into MultiRoleHandler from libraries (WorkManager
// token and tag lookups, the player's wake lock, WebVTT and MPEG-TS parsing, Glide's disk-cache locks and encoders,
// CameraX surface callbacks, Guava, Retrofit, Play services, Lottie, CardView, the dots indicator's pager) and the
// floating-menu size listener whose dialog is in no version of the tree, moved here from MultiRoleHandler.kt with the
// companion's handler parameter retyped to this class. They run inside those libraries; nothing in the app calls them.
internal class MultiRoleHandlerLibraryRoles : B7.b_2, M.c_2<Any?>, androidx.viewbinding.ViewBinding, ma.e_2, e7.b_2<Any?>, H3.k_2<Any>, zze, o0_2,
  RemoteCall<Api.AnyClient, Any?>, y_2<Any?>, c2.k_2, B_2, retrofit2.e_2<Any?, Any?> {
  /**
   * Set by the constructor. toString, accept, g and onSuccess check it to pick a branch; the other
   * methods ignore it and rely on whatever the slots hold.
   */
  @JvmField
  val kind : Int
  /**
   * Untyped slot whose content depends on the constructor: a lock map, a database, a byte buffer,
   * a frame-info holder, a context and so on. Most roles cast it without checking.
   */
  @JvmField
  var primary: Any? = null
  /**
   * Second untyped slot, filled per constructor. For several roles it holds the monitor or the
   * view the role works on; constructors that don't set it leave it null.
   */
  @JvmField
  var secondary: Any? = null

  /**
   * Lowers the waiter count of the lock entry for safeKey. When the count reaches 0, the entry
   * leaves the map and is offered to a recycle queue capped at 10 entries. For example, a count of
   * 2 becomes 1 and the entry stays, while a count of 1 becomes 0 and the entry is removed and
   * recycled. This needs the HashMap and the x3.c_2 set up by constructor kind 6.
   */
  fun releaseLock(safeKey : String?) {
    val d1: K3.b_2
    synchronized(this) {
      // A missing key fails the null check with "Argument must not be null" before any count
      // changes.
      val entry = (primary as java.util.HashMap<String?, K3.b_2?>).get(safeKey)
      b4.f_2.c(entry, "Argument must not be null")
      d1 = entry!!
      val held = d1.b
      // A count already below 1 means more releases than acquisitions for this key, and this is
      // reported as IllegalStateException.
      if (held < 1) {
        throw IllegalStateException("Cannot release a lock that is not held, safeKey: $safeKey, interestedThreads: ${d1.b}")
      }
      d1.b = held - 1
      if (d1.b == 0) {
        val c1 = (primary as java.util.HashMap<String?, K3.b_2?>).remove(safeKey)!!
        // Compares the removed entry with the one just decremented. A mismatch throws instead of
        // recycling the wrong entry.
        if (c1 != d1) {
          throw IllegalStateException("Removed the wrong lock, expected to remove: $d1, but actually removed: $c1, safeKey: $safeKey")
        }
        val c2 = secondary as x3.c_2
        synchronized(c2.Y as ArrayDeque<Any?>) {
          // The recycle queue keeps at most 10 entries; once it is full, the entry is dropped
          // rather than queued.
          if ((c2.Y as ArrayDeque<Any?>).size < 10) {
            (c2.Y as ArrayDeque<Any?>).offer(c1)
          }
        }
      }
    }
    // The unlock happens after the synchronized block, so this object's monitor is not held while
    // the entry's lock is released.
    d1.a.unlock()
  }
  /**
   * All four token lookups synchronize on the object in secondary, which the W2.g_2 constructor
   * sets to a fresh Any(), so their reads of primary are serialised against each other.
   */
  fun tokenById(id: j_2): X2.j_2? {
    synchronized(secondary!!) {
      return (primary as W2.g_2).d(id)
    }
  }
  fun tokensForWorkSpec(workSpecId: String): List<*>? {
    synchronized(secondary!!) {
      return (primary as W2.g_2).e(workSpecId)
    }
  }
  /**
   * Stores the shadow padding in h0, then passes CardView.a the sum of shadow and content padding
   * for each side. For example, a shadow left of 4 with a content left of 8 gives 12.
   */
  fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int) {
    val view = secondary as CardView
    view.h0.set(left, top, right, bottom)
    val contentPadding: Rect = view.g0
    CardView.a(view, left + contentPadding.left, top + contentPadding.top, right + contentPadding.right, bottom + contentPadding.bottom)
  }
  fun tokenFor(id: j_2): X2.j_2? {
    synchronized(secondary!!) {
      return (primary as W2.g_2).f(id)
    }
  }
  fun containsWorkSpec(id: j_2): Boolean {
    synchronized(secondary!!) {
      return ((primary as W2.g_2).a_3).containsKey(id)
    }
  }
  /**
   * Each interface override below forwards this instance to the companion function of the same
   * name, where that role's casts live.
   */
  public override fun a(data: k1.o_2) {
    Companion.a(this, data)
  }
  public override fun accept(client : Api.AnyClient, source : TaskCompletionSource<Any?>) {
    Companion.accept(this, client, source)
  }
  public override fun get() : Any? {
    return Companion.get(this)
  }
  /**
   * Forwards to an empty companion b, so this call has no effect.
   */
  public override fun b(adjuster : z_2?, output : F1.o_2?, generator : G_2?) = Companion.b(this, adjuster, output, generator)
  override fun c(value : zzao?) : zzg? {
    return Companion.c(this, value)
  }
  @Throws(ExecutionException::class)
  public override fun call() : ListenableFuture<Any?> {
    return Companion.call(this)
  }
  override fun d(data : ByteArray, offset : Int, length : Int, outputOptions : c2.j_2, output : k1.f_2) {
    Companion.d(this, data, offset, length, outputOptions, output)
  }
  /**
   * Encodes s into a new array: string a and string b, each followed by a 0 byte, then the longs c
   * and d at 8 bytes each, then the raw bytes of e. For example, a "ab", b "c" and 3 bytes of e
   * give 2+1+1+1+8+8+3 = 24 bytes. writeBytes keeps only the low byte of each char.
   */
  public fun serialize(s : Q1.a_2): ByteArray {
    val output = secondary as DataOutputStream
    val buffer = primary as ByteArrayOutputStream
    // The buffer and stream come from constructor kind 8 and are reused across calls, so resetting
    // first keeps earlier output out of the result.
    buffer.reset()
    try {
      output.writeBytes(s.a)
      output.writeByte(0)
      output.writeBytes(s.b)
      output.writeByte(0)
      output.writeLong(s.c)
      output.writeLong(s.d)
      output.write(s.e)
      output.flush()
      return buffer.toByteArray()
    } catch (e: IOException) {
      // An IOException is rethrown unchecked, so callers see no checked exception.
      throw RuntimeException(e)
    }
  }
  /**
   * Returns null once class lookup has failed with ClassNotFoundException. The AtomicBoolean in
   * secondary records that failure, and every later call then skips the lookup.
   */
  public fun createExtractor(vararg args: Any?): F1.m? {
    var constructor: Constructor<*>? = null
    synchronized(secondary as AtomicBoolean) {
      if (!(secondary as AtomicBoolean).get()) {
        try {
          constructor = (primary as B.f_2).i()
        } catch (e: ClassNotFoundException) {
          (secondary as AtomicBoolean).set(true)
        } catch (e: Exception) {
          // Any other lookup failure is wrapped and thrown, and the flag stays false, so the next
          // call tries the lookup again.
          throw RuntimeException("Error instantiating extension", e)
        }
      }
    }
    val extractorConstructor = constructor ?: return null
    try {
      // The args are spread as the constructor's parameters. Any failure here, including a wrong
      // argument count, becomes IllegalStateException.
      return extractorConstructor.newInstance(*args) as F1.m?
    } catch (e: Exception) {
      throw IllegalStateException("Unexpected error creating extractor", e)
    }
  }
  /**
   * Returns the distinct tags stored for workSpecId in the worktag table, one per row in cursor
   * order. An id with no rows yields an empty list.
   */
  public fun getTagsForWorkSpecId(workSpecId: String?): ArrayList<String?> {
    val statement = B2.z_2.h(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
    // Binds workSpecId to the single placeholder, at index 1.
    statement.g(1, workSpecId)
    val database: WorkDatabase = primary as WorkDatabase_Impl
    database.b()
    val cursor: Cursor = database.m(statement)
    try {
      val list = ArrayList<String?>(cursor.count)
      while (cursor.moveToNext()) {
        list.add(cursor.getString(0))
      }
      return list
    } finally {
      // These run in finally, so the cursor is closed and the statement released even when reading
      // rows throws.
      cursor.close()
      statement.release()
    }
  }
  /**
   * Ignores frameInfo and returns secondary, so every frame gets the same value. The result is
   * null when the constructor left secondary null.
   */
  public fun valueFor(frameInfo: A3.b_2): Any? {
    return secondary as E_2?
  }
  /**
   * Copies the seven arguments into the shared frame-info object in primary, then asks valueFor.
   * The object is reused, so its fields reflect only the latest call.
   */
  public fun valueAt(from: Float, to: Float, startValue: Any?, endValue: Any?, fraction: Float, interpolatedFraction: Float, overallFraction: Float): Any? {
    val frameInfo = primary as A3.b_2
    frameInfo.a = from
    frameInfo.b = to
    frameInfo.f = startValue
    frameInfo.g = endValue
    frameInfo.c = fraction
    frameInfo.d = interpolatedFraction
    frameInfo.e = overallFraction
    return valueFor(frameInfo)
  }
  public override fun f() : Type {
    return Companion.f(this)
  }
  public override fun g(t: Throwable) {
    Companion.g(this, t)
  }
  public override fun getCount() : Int {
    return Companion.getCount(this)
  }
  public override fun h(seekBar: IndicatorSeekBar) {
    Companion.h(this, seekBar)
  }
  public override fun i(listener : B7.g_2) {
    Companion.i(this, listener)
  }
  public override fun isEmpty() : Boolean {
    return Companion.isEmpty(this)
  }
  public override fun j(data : Any, file : File, options : H3.h_2) : Boolean {
    return Companion.j(this, data, file, options)
  }
  public override fun k(seekBar: IndicatorSeekBar) {
    Companion.k(this, seekBar)
  }
  public override fun l(seekParams: D6.a_2) {
    Companion.l(this, seekParams)
  }
  public override fun m() : Int {
    return Companion.m(this)
  }
  public override fun n(position : Int) {
    Companion.n(this, position)
  }
  public override fun o() {
    Companion.o(this)
  }
  public override fun onSuccess(output : Any?) {
    Companion.onSuccess(this, output)
  }
  public override fun p() : Int {
    return Companion.p(this)
  }
  override fun q(hVar : H3.h_2) : Int {
    return Companion.q(this, hVar)
  }
  public override fun r(call : u_2<Any?>) : Any? {
    return Companion.r(this, call)
  }
  public override fun s() : Boolean {
    return Companion.s(this)
  }
  /**
   * Kind 22 shows the text of the wrapped object in secondary; every other kind uses the default
   * from Any.
   */
  public override fun toString(): String {
    when (kind) {
      22 -> { return (secondary as y_2<*>).toString() }
      else -> return super.toString()
    }
  }
  /**
   * Passes primary as a Context, secondary as a String and value to zzs.zzO, then returns SUCCESS
   * unless that call throws.
   */
  override fun zza(value: String?): zzt {
    // static field read kept so its class is initialized
    zzs.zza
    com.google.android.gms.ads.internal.zzt.zzc()
    zzs.zzO(primary as Context?, secondary as String?, value)
    return zzt.SUCCESS
  }
    companion object {
    /**
     * Creates the wake lock lazily on the first enabled call. It then acquires the lock only while
     * both enabled and stayAwake are true and releases it otherwise. For example, enabled true
     * with stayAwake false creates the lock if missing and releases it, while enabled false before
     * any lock exists returns without doing anything.
     */
    @JvmStatic
    fun updateWakeLock(handler: MultiRoleHandlerLibraryRoles, enabled: Boolean, stayAwake: Boolean) {
      // Synchronizing on handler keeps creation, acquire and release in a single order when
      // several threads call in.
      synchronized(handler) {
        if (enabled && handler.secondary as PowerManager.WakeLock? == null) {
          // A non-zero result means WAKE_LOCK is not granted. The call logs and returns with no
          // lock created, so a later enabled call repeats the check.
          if ((handler.primary as Context).checkSelfPermission("android.permission.WAKE_LOCK") != 0) {
            k1.a_2.u("WakeLockManager", "WAKE_LOCK permission not granted, can't acquire wake lock for playback")
            return
          }
          val powerManager = (handler.primary as Context).getSystemService("power") as PowerManager?
          if (powerManager == null) {
            k1.a_2.u("WakeLockManager", "PowerManager is null, therefore not creating the WakeLock.")
            return
          }
          // 1 is PowerManager.PARTIAL_WAKE_LOCK.
          val newLock = powerManager.newWakeLock(1, "ExoPlayer:WakeLockManager")
          handler.secondary = newLock
          // Without reference counting, one release undoes any number of earlier acquires, so
          // repeated acquire calls do not pile up.
          newLock.setReferenceCounted(false)
        }
        // The lock is still null here only when no lock was ever created, either because enabled
        // is false or because creation bailed out above.
        val lock = handler.secondary as PowerManager.WakeLock? ?: return
        if (enabled && stayAwake) {
          lock.acquire()
        } else {
          lock.release()
        }
      }
    }
    /**
     * Reads a table of 4-byte entries after skipping 6 bytes. Each entry gives a 16-bit number, 3
     * skipped bits and a 13-bit value. A non-zero number registers the 13-bit value in the
     * reader's map once and counts it in reader.m.
     */
    @JvmStatic
    fun a(handler: MultiRoleHandlerLibraryRoles, data: k1.o_2) {
      val reader = handler.secondary as m2.E_2
      val multiRole = reader.g
      val scratch = handler.primary as J_2
      // Returns unless data.z() first yields 0 and then yields a value with bit 0x80 set.
      if (data.z() != 0 || (data.z() and 0x80) == 0) return
      // The entry count is the remaining length divided by 4. For example, 12 remaining bytes give
      // 3 entries, and a trailing 1 to 3 bytes are ignored.
      data.N(6); val i = data.a() / 4
      var j = 0; while (j < i) {
        // The bit fields use 16 + 3 + 13 = 32 bits, exactly the 4 bytes copied into scratch. A
        // zero number skips the last 13 bits instead of reading them.
        data.k(0, scratch.d, 4); scratch.m(0); val g = scratch.g(16); scratch.o(3)
        if (g == 0) { scratch.o(13) } else {
          val g1 = scratch.g(13)
          // An existing key is kept, so a duplicate value neither replaces its entry nor raises
          // the count.
          if (multiRole.get(g1) == null) { multiRole.put(g1, C_2(A2.f_2(reader, g1))); reader.m++ }
        }
        ++j
      }
      // Key 0 is removed after the loop whether or not an entry added it.
      multiRole.remove(0)
    }
    /**
     * Kind 21 sends the string in primary and the names in secondary through zze. Every other
     * kind, including 29 from the sleep-segment constructor, sends the PendingIntent and
     * SleepSegmentRequest through zzv.
     */
    @JvmStatic
    fun accept(h: MultiRoleHandlerLibraryRoles, client: Any?, source: Any?) {
      when (h.kind) {
        21 -> {
          val taskSource = source as TaskCompletionSource<Any?>
          val gmsClient: BaseGmsClient<*> = client as zzku
          // static field read kept so its class is initialized
          zzkk.zza
          val callback = T0_2(taskSource)
          val service = gmsClient.service as zzkt
          val names = h.secondary as Array<String>?
          service.zze(callback, h.primary as String?, 0, names, null)
          return
        } else -> { val intent = h.primary as PendingIntent?
          val request = h.secondary as SleepSegmentRequest?
          val gmsClient: BaseGmsClient<*> = client as zzaz
          val t = source as TaskCompletionSource<Any?>
          val u = s5.o_2(t)
          (gmsClient.service as zzam).zzv(intent, request, u)
        }
      }
    }
    /**
     * Has no body, so b does nothing on any instance.
     */
    @JvmStatic
    fun b(o: MultiRoleHandlerLibraryRoles, adjuster: z_2?, output: F1.o_2?, generator: G_2?) { }
    /**
     * Builds a child from primary via zzc, sets value under the name held in secondary, and
     * returns the child.
     */
    @JvmStatic
    fun c(h: MultiRoleHandlerLibraryRoles, value: zzao?): zzg? {
      val child = (h.primary as zzg).zzc()
      child.zzg(h.secondary as String?, value)
      return child
    }
    /**
     * Runs the wrapped callable at most once per state object. The first call moves the state from
     * NOT_RUN to STARTED and delegates; later calls get P.i0, or a new P when that is null.
     */
    @JvmStatic
    fun call(g: MultiRoleHandlerLibraryRoles) : ListenableFuture<Any?> {
      val state: AtomicReference<Any?> = g.primary as com.google.common.util.concurrent.H_2
      // static field read kept so its class is initialized
      com.google.common.util.concurrent.H_2.f0
      if (!state.compareAndSet(com.google.common.util.concurrent.G_2.NOT_RUN, com.google.common.util.concurrent.G_2.STARTED)) {
        val future = P.i0
        return (future ?: P<Any?>()) as ListenableFuture<Any?>
      }
      return (g.secondary as y_2<Any?>).call()
    }
    /**
     * Parses a WebVTT document from data[offset, offset+length) into cues and hands them to w0_2.r
     * with outputOptions and output. Style blocks must come before the first cue, NOTE blocks are
     * skipped, and every other block is tried as a cue.
     */
    @JvmStatic
    fun d(g: MultiRoleHandlerLibraryRoles, data: ByteArray, offset: Int, length: Int, outputOptions: c2.j_2, output: k1.f_2) {
      val parsableByteArray = g.primary as k1.o_2
      // Wraps data with a limit of offset+length and moves the read position to offset.
      parsableByteArray.K(offset + length, data)
      parsableByteArray.M(offset)
      val styles = ArrayList<l2.b_2>()

      // Header validation failures surface as IllegalArgumentException.
      try { l2.i_2.c(parsableByteArray) } catch (e: ParserException) { throw IllegalArgumentException(e) }
      // skip the rest of the header
      while (!TextUtils.isEmpty(parsableByteArray.n(StandardCharsets.UTF_8))) {}

      val cues = ArrayList<l2.c_2>()
      parsingCues@ while (true) {
        val startOfBlock = parsableByteArray.b
        // Each block is classified by its first line. Null means input is done, exactly STYLE is a
        // style block, a NOTE prefix marks a comment, and anything else is a cue.
        val line = parsableByteArray.n(StandardCharsets.UTF_8); var blockType = -1
        if (line == null) { blockType = 0
        } else if ("STYLE" == line) { blockType = 2
        } else if (line.startsWith("NOTE")) { blockType = 1
        } else { blockType = 3 }
        // Rewinds to the block start so that each branch reads the first line itself.
        parsableByteArray.M(startOfBlock)
        when (blockType) {
          // End of input is the only return, so the cues found so far are delivered once, here.
          0 -> { w0_2.r(androidx.camera.lifecycle.TempVideoCopier(cues), outputOptions, output); return }
          1 -> while (!TextUtils.isEmpty(parsableByteArray.n(StandardCharsets.UTF_8))) {} // skip NOTE block
          2 -> {
            // A STYLE block found after any parsed cue throws IllegalArgumentException.
            require(cues.isEmpty()) { "A style block was found after the first cue." }
            parsableByteArray.n(StandardCharsets.UTF_8) // consume STYLE line
            val styleInput = g.secondary as l2.a_2; val input = styleInput.a; val target = styleInput.b; target.setLength(0)
            val cssBlockStart = parsableByteArray.b
            // read to the end of the style block
            while (!TextUtils.isEmpty(parsableByteArray.n(StandardCharsets.UTF_8))) {}
            // Points the CSS reader at the same bytes, starting right after the STYLE line and
            // limited to the blank line that ends the block.
            input.K(parsableByteArray.b, parsableByteArray.a); input.M(cssBlockStart)
            val blockStyles = ArrayList<l2.b_2>()
            // Each pass parses one ::cue rule. The loop ends at the first rule whose selector or
            // opening brace cannot be read.
            styleBlocks@ while (true) {
              l2.a_2.c(input)
              // Selector forms: ::cue{ gives an empty selector that applies to all cues, ::cue(x)
              // gives the trimmed text x, and anything else gives null.
              val selector: String? = if (input.a() >= 5 && "::cue" == input.x(5, StandardCharsets.UTF_8)) {
                val selectorStart = input.b; val token = l2.a_2.b(input, target)
                if (token != null) {
                  if ("{" == token) { input.M(selectorStart); "" } else {
                    val inner = if ("(" == token) {
                      var closed = false
                      var p = input.b; val l = input.c
                      // Scans byte by byte for ')', so p - 1 - input.b is the length of the text
                      // before it.
                      while (p < l && !closed) { closed = input.a[p].toInt().toChar() == ')'; p++ }
                      input.x(p - 1 - input.b, StandardCharsets.UTF_8).trim() } else { null }
                    if (")" == l2.a_2.b(input, target)) inner else null
                  }
                } else null
              } else null
              if (selector == null || "{" != l2.a_2.b(input, target)) break@styleBlocks
              // A fresh style with every flag false and every numeric field at -1, meaning unset.
              val style = l2.b_2()
              style.a = ""
              style.b = ""
              style.c = Collections.emptySet()
              style.d = ""
              style.e = null
              style.g = false
              style.i = false
              style.j = -1
              style.k = -1
              style.l = -1
              style.m = -1
              style.n = -1
              style.p = -1
              style.q = false
              // Selector example: c#intro.yellow.big sets tag b to c, id a to intro and classes c
              // to {yellow, big}. A bracketed part is cut off first, and if it matches pattern c,
              // its first group becomes d.
              if (!selector.isEmpty()) {
                var cueSelector: String = selector
                val i = cueSelector.indexOf('[')
                if (i != -1) {
                  val m = l2.a_2.c.matcher(cueSelector.substring(i))
                  if (m.matches()) style.d = m.group(1)!!
                  cueSelector = cueSelector.substring(0, i)
                }
                // static field read kept so its class is initialized
                k1.B_2.a
                val ids = cueSelector.split(Regex("\\.")).toTypedArray()
                val id = ids[0]; val j = id.indexOf('#')
                if (j != -1) { style.b = id.substring(0, j); style.a = id.substring(j + 1) } else style.b = id
                if (ids.size > 1) {
                  val size = ids.size
                  androidx.camera.core.c_2.i(size <= ids.size)
                  style.c = HashSet(Arrays.asList(*Arrays.copyOfRange(ids, 1, size)))
                }
              }
              var token: String? = null
              var blockEnded = false
              // Reads properties until a closing brace or end of input. A property is a name, a
              // colon, then value tokens up to ; or }.
              while (!blockEnded) {
                val startOfProperty = input.b
                token = l2.a_2.b(input, target)
                blockEnded = token == null || "}" == token
                if (!blockEnded) {
                  input.M(startOfProperty)
                  l2.a_2.c(input)
                  val propertyName = l2.a_2.a(input, target)
                  if (!propertyName.isEmpty() && ":" == l2.a_2.b(input, target)) {
                    l2.a_2.c(input)
                    val value = StringBuilder()
                    var continueExaming = false
                    while (!continueExaming) {
                      val endPosition = input.b
                      val k = l2.a_2.b(input, target) ?: break
                      if ("}" == k || ";" == k) {
                        // Rewinds so the terminator is read again below and, for }, once more by
                        // the outer loop to end the block.
                        input.M(endPosition)
                        continueExaming = true
                      } else value.append(k)
                    }
                    val properyValue = if (continueExaming) value.toString() else null
                    // A property with no terminator or an empty value is ignored.
                    if (!properyValue.isNullOrEmpty()) {
                      val endPosition = input.b; val k = l2.a_2.b(input, target)
                      if (";" == k || "}" == k) {
                        if ("}" == k) input.M(endPosition)
                        // Unknown property names and unrecognised values leave the style
                        // unchanged.
                        when {
                          "color" == propertyName -> { style.f = k1.d_2.a(properyValue, true); style.g = true }
                          "background-color" == propertyName -> { style.h = k1.d_2.a(properyValue, true); style.i = true }
                          "ruby-position" == propertyName -> { if ("over" == properyValue) style.p = 1 else if ("under" == properyValue) style.p = 2 }
                          "text-combine-upright" == propertyName -> { style.q = "all" == properyValue || properyValue.startsWith("digits") }
                          "text-decoration" == propertyName -> { if ("underline" == properyValue) style.k = 1 }
                          "font-family" == propertyName -> { style.e = Yb.b_2.F(properyValue) }
                          "font-weight" == propertyName -> { if ("bold" == properyValue) style.l = 1 }
                          "font-style" == propertyName -> { if ("italic" == properyValue) style.m = 1 }
                          "font-size" == propertyName -> {
                            // When the pattern matches, group 2 picks the unit code (% gives 3, em
                            // 2, px 1) and group 1 is parsed as the size. A value split as 1.5 and
                            // em gives n 2 and o 1.5; an unknown unit throws.
                            val matcher = l2.a_2.d.matcher(Yb.b_2.F(properyValue))
                            if (!matcher.matches()) { k1.a_2.u("WebvttCssParser", "Invalid font-size: '$properyValue'.") } else {
                              val unit = matcher.group(2)!!
                              when (unit) {
                                  "%" -> style.n = 3
                                  "em" -> style.n = 2
                                  "px" -> style.n = 1
                                  else -> throw IllegalStateException()
                              }
                              style.o = java.lang.Float.parseFloat(matcher.group(1)!!) } } } } } } } }
              // Only a rule closed by } is kept; a rule cut off by end of input is dropped.
              if ("}" == token) blockStyles.add(style) }
            styles.addAll(blockStyles); continue@parsingCues }
          3 -> {
            val cuePattern: Pattern = l2.h_2.a
            val charset: Charset = StandardCharsets.UTF_8
            val firstLine = parsableByteArray.n(charset)
            var cue: l2.c_2? = null
            if (firstLine != null) {
              val matcher = cuePattern.matcher(firstLine)
              // A first line matching the cue pattern yields a cue without an id. Otherwise the
              // trimmed first line becomes the id, and the second line must match.
              if (matcher.matches()) {
                cue = l2.h_2.d(null, matcher, parsableByteArray, styles)
              } else {
                val secondLine = parsableByteArray.n(charset)
                if (secondLine != null) {
                  val idMatcher = cuePattern.matcher(secondLine)
                  if (idMatcher.matches()) cue = l2.h_2.d(firstLine.trim(), idMatcher, parsableByteArray, styles)
                }
              }
            }
            // A block that matches neither way adds no cue, but its lines have already been
            // consumed.
            if (cue != null) cues.add(cue) } }
      }
    }
    @JvmStatic
    fun f(g: MultiRoleHandlerLibraryRoles) : Type { return g.primary as Type }
    /**
     * Kind 9 logs at warning level, unless f is 2 and t is a CancellationException, in which case
     * only the debug check runs. Other kinds rethrow t wrapped in IllegalStateException.
     */
    @JvmStatic
    fun g(o: MultiRoleHandlerLibraryRoles, t: Throwable) {
      when (o.kind) {
          9 -> { val n = (o.primary as R.l).f
                  if (n == 2 && t is CancellationException) { androidx.camera.core.Logger.isDebugEnabled("SurfaceProcessorNode")
                  } else { androidx.camera.core.Logger.w("SurfaceProcessorNode", "Downstream node failed to provide Surface. Target: " + com.bumptech.glide.d_2.h(n), t) } }
          else -> { throw IllegalStateException("SurfaceReleaseFuture did not complete nicely.", t) }
      }
    }
    @JvmStatic
    fun get(o: MultiRoleHandlerLibraryRoles) : Any? {
      // Builds the value from the context behind primary, a dispatcher from the provider in
      // secondary, a serializer, a scope on that dispatcher and a file producer, all passed to
      // c7.p_2.b.
      val context     = (o.primary as Zb.h_2).Y as Context
      val dispatcher  = (o.secondary as e7.c_2).get() as Va.i_2
      val serializer  = x3.c_2(E9.f_2(9), 16)
      val scope       = w_2.b(dispatcher)
      val produceFile = J7.g_2(context, 6)
      return c7.p_2.b(f7.k_2.a, serializer, scope, produceFile)
    }
    @JvmStatic
    fun getCount(h: MultiRoleHandlerLibraryRoles) : Int { val pager = h.secondary as ViewPager; return pager.adapter?.c() ?: 0 }
    @JvmStatic
    fun h(s: MultiRoleHandlerLibraryRoles, seekBar: IndicatorSeekBar) {
      // Logs the event, then stores the slider's final progress as the dialog's menu size.
      Analytics.logEvent("CustomFLTDlg_Size_Slide")
      (s.secondary as FloatingMenuSizeDialog).menuSize = seekBar.progress }
    /**
     * Keeps the wrapper in primary so that o can later remove the same object; o does nothing
     * unless i ran first.
     */
    @JvmStatic
    fun i(e: MultiRoleHandlerLibraryRoles, listener: B7.g_2) { val helper = C7.c_2(listener, 0); e.primary = helper; (e.secondary as ViewPager).b(helper) }
    /**
     * A null pager or a null adapter gives false here, not true, because null == 0 is false.
     */
    @JvmStatic
    fun isEmpty(g: MultiRoleHandlerLibraryRoles) : Boolean { val v = g.secondary as ViewPager?; return v?.adapter?.c() == 0 }
    @JvmStatic
    fun j(o: MultiRoleHandlerLibraryRoles, v: Any, g: File, H: H3.h_2) : Boolean {
      // Encodes the bitmap of a BitmapDrawable resource to file g with options H, wrapping it with
      // the pool from primary. A resource holding any other drawable fails the cast.
      val resource = v as com.bumptech.glide.load.engine.y_2<*>
      val encoder = o.secondary as com.bumptech.glide.load.resource.bitmap.a_2
      val bitmap: Bitmap = (resource.get() as BitmapDrawable).bitmap
      val pool = o.primary as J3.b_2
      return encoder.j(com.bumptech.glide.load.resource.bitmap.b_2(pool, bitmap), g, H)
    }
    @JvmStatic
    fun k(h: MultiRoleHandlerLibraryRoles, seekBar: IndicatorSeekBar) {}
    @JvmStatic
    fun l(o: MultiRoleHandlerLibraryRoles, seekParams: D6.a_2) {
      // Shows the progress as a percent and broadcasts it only to the app's own package. It then
      // resizes the preview square to that percent of the stored root width. For example, progress
      // 50 with no stored width uses 119, giving 119 * 50 / 100 = 59 by integer division for both
      // sides.
      val progess     = seekParams.a
      val binding     = o.primary as FloatingMenuSizeBinding
      val rootView1: View = binding.floatingView
      binding.sizeText.setText("$progess${"%"}")
      val dialog      = o.secondary as FloatingMenuSizeDialog
      val ctx: Context = dialog.contextHolder.context
      val localIntent = Intent("ACTION_SIZE_FLOATING_CHANGED").setPackage(ctx.packageName)
      localIntent.putExtra("EXTRA_SIZE_FL_MENU_VIEW", progess)
      ctx.sendBroadcast(localIntent)
      val rootWidth   = dialog.getPrefs().getInt("ROOT_WIDTH_OF_FBT")
      // A stored width of 0 falls back to 119.
      val w = if (rootWidth == 0) 119 else rootWidth
      val layoutParams: ViewGroup.LayoutParams = rootView1.layoutParams
      layoutParams.height = w * progess / 100; layoutParams.width = layoutParams.height
      rootView1.layoutParams = layoutParams
      dialog.refresh()
    }
    @JvmStatic
    fun m(viewPager2 : MultiRoleHandlerLibraryRoles): Int { return (viewPager2.secondary as ViewPager).currentItem  }
    @JvmStatic
    fun n(h: MultiRoleHandlerLibraryRoles, position: Int) { val pager = h.secondary as ViewPager; pager.z0 = false; pager.v(position, 0, true, false) }
    @JvmStatic
    fun o(e: MultiRoleHandlerLibraryRoles) { val helper = e.primary as C7.c_2?; if (helper != null) (e.secondary as ViewPager).V0?.remove(helper) }
    /**
     * Kind 9 hands the surface output to the node, or closes it when the node's f0 flag is already
     * set; a ProcessingException is logged, not thrown. Other kinds check that result.a is not 3,
     * release the SurfaceTexture in primary and clear the view's j.
     */
    @JvmStatic
    fun onSuccess(m_: MultiRoleHandlerLibraryRoles, e: Any?) {
        when (m_.kind) {
          9 -> { val surfaceOutputImpl = e as R.m
                  try {
                    val surfaceProcessorNode = (m_.secondary as A6.a_2).Y as R.e_2
                    if (surfaceProcessorNode.f0.get()) {
                      surfaceOutputImpl.close()
                    } else {
                      val task = B2.E_2(29, surfaceProcessorNode, surfaceOutputImpl)
                      surfaceProcessorNode.b(task, Q8.c_2(surfaceOutputImpl, 1))
                    }
                  } catch (failure: ProcessingException) { androidx.camera.core.Logger.e("SurfaceProcessorNode",
                      "Failed to send SurfaceOutput to SurfaceProcessor.", failure) } }
          else -> { val result = e as androidx.camera.core.i_2
                 Yb.b_2.k("Unexpected result from SurfaceRequest. Surface was provided twice.", result.a != 3)
                 androidx.camera.core.Logger.isDebugEnabled("TextureViewImpl")
                 (m_.primary as SurfaceTexture).release()
                 val textureViewImpl = (m_.secondary as a0.r_2).Y as a0.s_2
                 if (textureViewImpl.j != null) textureViewImpl.j = null }
        }
    }
    /**
     * Constant 1 for every instance.
     */
    @JvmStatic
    fun p(o: MultiRoleHandlerLibraryRoles) : Int { return 1 }
    /**
     * Constant 2 whatever the options.
     */
    @JvmStatic
    fun q(o: MultiRoleHandlerLibraryRoles, options: H3.h_2?): Int { return 2 }
    /**
     * With no executor in secondary, the call is returned as it is; otherwise it is wrapped by
     * retrofit2.l with that executor.
     */
    @JvmStatic
    fun r(h: MultiRoleHandlerLibraryRoles, r: u_2<Any?>) : Any? { val executor = h.secondary as Executor? ?: return r; return retrofit2.l(executor, r) }
    /**
     * True only when an adapter exists and reports at least one item.
     */
    @JvmStatic
    fun s(viewPager2 : MultiRoleHandlerLibraryRoles): Boolean { return ((viewPager2.secondary as ViewPager).adapter?.c() ?: 0) > 0 }
  }

  /**
   * Stores first in secondary and second in primary, the reverse of the argument order.
   */
  constructor(kind : Int, first : Any?, second : Any?) { this.kind = kind; this.primary = second; this.secondary = first }
  /**
   * The third argument is not stored.
   */
  constructor(kind : Int, first : Any?, unused : Any?, last : Any?) { this.kind = kind; this.primary = first; this.secondary = last }
  /**
   * primary stays null for this form.
   */
  constructor(group : ViewGroup, kind : Int) { this.kind = kind; this.secondary = group }
  /**
   * The client is not stored, only intent and request. Kind 29 takes the non-21 branch of accept.
   */
  constructor(client : ActivityRecognitionClient, intent : PendingIntent, request : SleepSegmentRequest) { this.kind = 29; this.primary = intent; this.secondary = request }
  constructor(first : Any?, second : Any?, flag : Boolean, kind : Int) { this.kind = kind; this.primary = first; this.secondary = second }
  /**
   * Kind 11 holds an empty map in primary and the handler in secondary.
   */
  constructor(handler : U3.l) { this.kind = 11; this.primary = HashMap<Any?, Any?>(); this.secondary = handler }
  /**
   * Kind 0 serves the tag query. secondary holds a b_2 built from the same database.
   */
  constructor(database : WorkDatabase_Impl) {
    this.kind = 0
    this.primary = database
    this.secondary = b_2(database, 6)
    h_2(database, 20)
  }
  /**
   * Fills the slots by kind. Kind 6 sets up the lock map and recycle queue for releaseLock, kind 8
   * the buffer and stream for serialize, and kind 26 the reader and CSS helper for d. Unlisted
   * kinds get a frame-info object and a null secondary, so valueFor returns null for them.
   */
  constructor(kind : Int) {
    this.kind = kind
    when (kind) {
      6 -> { primary = HashMap<Any?, Any?>(); secondary = x3.c_2(12) }
      7 -> {
        primary = O.a_2.a.b(ImageCaptureFailedForSpecificCombinationQuirk::class.java) as ImageCaptureFailedForSpecificCombinationQuirk?
        secondary = O.a_2.a.b(PreviewGreenTintQuirk::class.java) as PreviewGreenTintQuirk?
      }
      8 -> { val stream = ByteArrayOutputStream(512); primary = stream; secondary = DataOutputStream(stream) }
      12 -> { primary = AtomicReference<Any?>(); secondary = g0.e_2(0) }
      26 -> { primary = k1.o_2(); secondary = l2.a_2() }
      else -> { primary = A3.b_2(0); secondary = null }
    }
  }
  constructor(handler : E_2) { this.kind = 1; this.primary = A3.b_2(0); this.secondary = handler }
  /**
   * The fresh Any() serves only as the monitor for the token lookups.
   */
  constructor(tokens : W2.g_2) { this.kind = 13; this.primary = tokens; this.secondary = Any() }
  constructor(context : Context) { this.kind = 25; this.primary = context }
  constructor(items : f0_2<*>, values : IntArray) { this.kind = 16; this.primary = H_2.l(items); this.secondary = values }
  /**
   * A 4-byte scratch, sized for the one table entry that a reads at a time.
   */
  constructor(handler : m2.E_2) { this.kind = 27; this.secondary = handler; this.primary = J_2(ByteArray(4), 4) }
  /**
   * The flag starts false, so createExtractor keeps trying the lookup until it fails with
   * ClassNotFoundException.
   */
  constructor(handler : B.f_2) { this.kind = 4; this.primary = handler; this.secondary = AtomicBoolean(false) }
}
