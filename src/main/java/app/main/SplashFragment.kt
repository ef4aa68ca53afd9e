/*
 * A splash dialog that makes sure the three level data files in the app's files directory are
 * filled before it opens HomeFragment. One coroutine, tied to the view lifecycle, checks each file
 * and downloads any empty or missing one from Firebase Storage. Each download is wrapped in
 * suspendCoroutine, and a Task listener resumes it. When the checks finish, the coroutine sends
 * one event on eventChannel. A separate lifecycle-aware collector receives that event and replaces
 * this screen with HomeFragment without adding it to the back stack, so navigation happens only
 * while the view is visible.
 */
package app.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.alert.dialog.BaseDialogFragment
import app.home.HomeFragment
import app.home.HomeViewModel
import app.layout.binding.ProgressBinding
import app.result.BaseViewModel
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.storage.FileDownloadTask
import com.google.firebase.storage.FirebaseStorage
import common.android.fragment.view.delegate.autoCleared
import easy.listen.english.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import timber.log.Timber
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SplashFragment : BaseDialogFragment() {
  private var binding: ProgressBinding by autoCleared()
  /**
   * This is a rendezvous channel, so send suspends until the collector takes the value; the
   * download coroutine waits there until the view is started.
   */
  private val eventChannel = Channel<Unit>()
  private val eventFlow = eventChannel.receiveAsFlow()
  private val homeViewModel: HomeViewModel by viewModels()

  override fun getViewModel(): BaseViewModel = homeViewModel

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = ProgressBinding.bind(inflater.inflate(R.layout.fragment_splash, container, false))
    return binding.rootLayout
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // flowWithLifecycle collects only while the view lifecycle is at least STARTED, and
    // receiveAsFlow hands each sent event to one receiver only.
    eventFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle)
      .onEach {
        (requireActivity() as AppCompatActivity).go(fragment = HomeFragment(), addToBackStack = false)
      }.launchIn(viewLifecycleOwner.lifecycleScope)
    // The block suspends while the view is below CREATED and is cancelled with the view, which
    // drops any pending download wait.
    viewLifecycleOwner.lifecycleScope.launchWhenCreated {
      val fileStorage = FirebaseStorage.getInstance()
      view.findViewById<View>(R.id.progressBarLoading).visibility = View.VISIBLE
      // If the fragment is detached, context is null and File receives a null parent, so the name
      // resolves as a relative path.
      val file1 = File(context?.filesDir, "data_easy_final.txt")
      val file2 = File(context?.filesDir, "data_medium_final.txt")
      val file3 = File(context?.filesDir, "data_advanced_final.txt")
      // length() returns 0 for a file that does not exist, so a missing file and an empty leftover
      // file both trigger a download.
      if (file1.length().toInt() == 0) {
        // Suspends until either listener resumes it, so the three downloads run one after
        // another and never in parallel.
        suspendCoroutine<Unit> { continuation ->
          fileStorage.getReferenceFromUrl("gs://app-data.example/data_easy_final.txt")
            .getFile(file1)
            .addOnSuccessListener((DownloadCompleteListener(0, continuation)))
            .addOnFailureListener { file1.delete(); continuation.resume(Unit) }
        }
      }
      if (file2.length().toInt() == 0) {
        suspendCoroutine<Unit> { continuation ->
          fileStorage.getReferenceFromUrl("gs://app-data.example/data_medium_final.txt")
            .getFile(file2)
            .addOnSuccessListener((DownloadCompleteListener(1, continuation)))
            .addOnFailureListener { file2.delete(); continuation.resume(Unit) }
        }
      }
      if (file3.length().toInt() == 0) {
        // Level 2 labels this download in the success log.
        suspendCoroutine<Unit> { continuation ->
          fileStorage.getReferenceFromUrl("gs://app-data.example/data_advance_final.txt")
            .getFile(file3)
            .addOnSuccessListener((DownloadCompleteListener(2, continuation)))
            .addOnFailureListener { file3.delete(); continuation.resume(Unit) }
        }
      }
      // Reached once every download has ended; a failed one leaves no file, so the next start
      // fetches it again.
      eventChannel.send(Unit)
    }
  }

  // level: 0 easy, 1 medium, 2 advance
  class DownloadCompleteListener(
    private val level: Int,
    private val continuation: Continuation<Unit>
  ) : OnSuccessListener<FileDownloadTask.TaskSnapshot> {
    /**
     * A Task calls either its success listeners or its failure listeners, so each download resumes
     * its continuation exactly once.
     */
    override fun onSuccess(snapshot: FileDownloadTask.TaskSnapshot?) {
      // A level outside 0 to 2 logs nothing but still resumes.
      when (level) {
        0 -> Timber.d("load done file easy")
        1 -> Timber.d("load done file medium")
        2 -> Timber.d("load done file advance")
      }
      continuation.resume(Unit)
    }
  }
}
