/*
 * Lists media album folders from the device media store in a grid, lets the user open a folder or
 * switch to an all-albums view, and shows the size of the SDK forward queue as a badge and as
 * drawer icons. onCreateView builds the grid from getAlbumsPaths. onViewCreated then calls
 * bindProperties, which subscribes to the view model's click streams, observes the queue size and
 * forward state, and finally calls restoreForward to re-add a saved queue to the SDK's forward
 * manager. The shared state is forwardQueueSize, which drives the badge and icons; isAllAbums,
 * which tells an opened FolderDataFragment which list it came from; and queueDialogFragment, which
 * several paths replace. Both album builders also switch the return button and title margin, so
 * binding must exist before either runs.
 */
package com.ralvevia.mojopro.forward

import android.annotation.SuppressLint
import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.ralvevia.mojopro.MainActivity
import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.databinding.ForwardFragmentBinding
import com.ralvevia.mojopro.forward.folder.AlbumsFolder
import com.ralvevia.mojopro.forward.folder.ForwardFolderAdapter
import com.ralvevia.mojopro.forward.folder.ItemClickListener
import com.ralvevia.mojopro.forward.folder.MarginDecoration
import com.ralvevia.mojopro.forward.folderData.FolderDataFragment
import com.ralvevia.mojopro.forward.folderData.MediaFacer
import com.ralvevia.mojopro.forward.queueFragment.QueueFragment
import com.ralvevia.mojopro.utils.ScreenUtils
import com.ralvevia.mojopro.utils.SharedPref
import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.enums.ForwardState
import com.ralvevia.mojosdk.enums.SDKResult
import com.ralvevia.mojosdk.models.ForwardFile
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class ForwardFragment : Fragment() , ItemClickListener{

    /**
     * Assigned in onCreateView; every method that touches views or rebuilds the adapter depends on
     * it being set first.
     */
    lateinit var binding: ForwardFragmentBinding
    /**
     * Set only in onCreateView; reloadFolderRecycler, reloadAllAlbumsRecycler and
     * onAllAlbumsClicked put new adapters on the recycler without updating this field.
     */
    lateinit var folderAdapter: ForwardFolderAdapter
    /**
     * Reset to false by getAlbumsPaths and set to true only in onAllAlbumsClicked; onPicClicked
     * passes it to FolderDataFragment.
     */
    var isAllAbums = false
    /**
     * Reassigned in onViewCreated, on every queue click and in restoreForward; onPicClicked hands
     * the current instance to FolderDataFragment, so it must be initialised before any folder
     * click.
     */
    lateinit var queueDialogFragment: QueueFragment
    /**
     * Scoped to this fragment, so the view model survives configuration changes but is not shared
     * with the activity.
     */
    private val viewModel : ForwardViewModel by lazy {
        ViewModelProvider(this).get(ForwardViewModel::class.java)
    }
    /**
     * Holds the two view-model subscriptions made in bindProperties until onDestroy clears them.
     */
    private val compositeDisposable : CompositeDisposable = CompositeDisposable()
    /**
     * Filled only through addSelectedItems.
     */
    var selected : ArrayList<MediaFacer> = arrayListOf()
    /**
     * Starts at 0, which hides the badge; it is fed by the view model's liveData size and by
     * restoreForward, and its observer in bindProperties turns each value into the badge and
     * drawer icons.
     */
    var forwardQueueSize : MutableLiveData<Int> = MutableLiveData(0)

    companion object{
        @JvmStatic
        fun newInstance() : ForwardFragment {
            return ForwardFragment()
        }
    }


    /**
     * Inflates the layout, picks the grid column count and loads the app's own album list;
     * view-model observers wait for onViewCreated because they need viewLifecycleOwner.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // lifecycleOwner is set so that LiveData used in the layout's bindings refreshes while the
        // fragment is active.
        binding = DataBindingUtil.inflate(inflater , R.layout.fragment_forward, container,false)
        binding.viewModel= viewModel
        binding.lifecycleOwner = this

        // A saved "Portrait" orientation gives 2 columns; any other value, including the default
        // "default" when nothing is stored, gives 3.
        if (SharedPref.read("orientation","default")== "Portrait") {
            binding.folderRecycler.layoutManager = GridLayoutManager(requireContext(), 2)
        } else{
            binding.folderRecycler.layoutManager = GridLayoutManager(requireContext(), 3)
        }
        binding.folderRecycler.addItemDecoration(MarginDecoration(requireContext()))
        binding.folderRecycler.hasFixedSize()


        // getAlbumsPaths also changes forwardMainReturn and the title margin, which is why it runs
        // only after binding is assigned above.
        val albumsPaths = getAlbumsPaths()

        if (albumsPaths.isEmpty()){
             print("EmptyForward")
         }else{
             // Passing this as the listener routes folder clicks to onPicClicked and the
             // all-albums entry to onAllAlbumsClicked.
             folderAdapter = ForwardFolderAdapter(albumsPaths, requireContext(), listenToClick = this);
        binding.folderRecycler.adapter = folderAdapter
        }
        return binding.root
    }

    /**
     * Runs after the view exists, so viewLifecycleOwner is available for the observers set up here
     * and in bindProperties.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindProperties()
        val queuePictureList: ArrayList<MediaFacer> = arrayListOf()

        // bindProperties has already returned at this point, so this fresh, empty QueueFragment
        // replaces any instance that restoreForward stored in the field.
        queueDialogFragment = QueueFragment.newInstance(queuePictureList)

        // Null emissions are skipped; postValue hands the size to forwardQueueSize on the main
        // thread, and its observer then updates the badge.
        viewModel.liveData.observe(viewLifecycleOwner,Observer {
            it?.let {
                forwardQueueSize.postValue(it.size)
            }

        })
    }

    /**
     * Clears and refills the same list object instead of replacing it, so any holder of the
     * selected reference sees the new items.
     */
    fun addSelectedItems(pictureList: ArrayList<MediaFacer>) {
        selected.clear()
        selected.addAll(pictureList)
    }


    /**
     * Wires the queue and main click streams, the queue-size badge and the forward-state icons,
     * then restores a saved queue last so all observers exist before restoreForward posts a size.
     */
    private fun bindProperties() {

        val queuePictureList: ArrayList<MediaFacer> = arrayListOf()

        // Each emission builds a new QueueFragment but attaches it under the tag "queueFragment"
        // only when no fragment with that tag exists; in both cases the activity's queueDialog
        // container is made visible.
        viewModel.onClickQueue
            .subscribe({
                queueDialogFragment = QueueFragment.newInstance(queuePictureList)
                if ((requireActivity() as MainActivity).supportFragmentManager.findFragmentByTag("queueFragment") == null) {

                    initiateQueueFragment(queueDialogFragment)
                    (requireActivity() as MainActivity).binding.queueDialog.visibility = View.VISIBLE
                }else{
                    (requireActivity() as MainActivity).binding.queueDialog.visibility = View.VISIBLE
                }
            }, {
                // Per Rx rules an error ends this subscription, so later queue clicks are not
                // handled after an error is logged.
                Log.d("Error", it.message.toString())

            }).addTo(compositeDisposable)

        // A size of 0 hides the badge and both drawer forward icons. Any other value shows the
        // badge, for example 3 shows "3", and passes the count to the activity's drawer adapter.
        forwardQueueSize.observe(viewLifecycleOwner, Observer {
            if (it == 0) {
                binding.forwardSizeView.visibility = View.GONE
                (requireActivity() as MainActivity).adapter.setVisibilityForwardInIcon(View.INVISIBLE)
                (requireActivity() as MainActivity).adapter.setVisibilityForwardOutIcon(View.INVISIBLE)

            } else {
                binding.forwardSizeView.visibility = View.VISIBLE
                binding.forwardNumbersTextView.text = it.toString()
                (requireActivity() as MainActivity).adapter.setForwardQueueSize(it)
            }
        })

        /*this logic for icon forward*/
        viewModel.forwardStateCheck.observe(viewLifecycleOwner, Observer {
            // ACTIVE shows the in icon, hides the out icon and sets the activity's
            // forwardIconVisibility to true. Any other state sets it to false and shows the out
            // icon only when the queue is non-empty.
            if (it == ForwardState.ACTIVE ){
                (requireActivity() as MainActivity).adapter.setVisibilityForwardInIcon(View.VISIBLE)
                (requireActivity() as MainActivity).adapter.setVisibilityForwardOutIcon(View.INVISIBLE)
                (requireActivity() as MainActivity).viewModel.forwardIconVisibility.value = true
            }else {
                (requireActivity() as MainActivity).viewModel.forwardIconVisibility.value = false
                // update the icons now if the drawer has its 6 items, otherwise retry after 2 s
                if ((requireActivity() as MainActivity).viewModel.drawerItems.size == 6){
                    // With a queue of 0 both icons are hidden; with a queue of 4 only the out icon
                    // is shown.
                    if(forwardQueueSize.value == 0) {
                        (requireActivity() as MainActivity).adapter.setVisibilityForwardInIcon(View.INVISIBLE)
                        (requireActivity() as MainActivity).adapter.setVisibilityForwardOutIcon(View.INVISIBLE)
                    }else{
                        (requireActivity() as MainActivity).adapter.setVisibilityForwardInIcon(View.INVISIBLE)
                        (requireActivity() as MainActivity).adapter.setVisibilityForwardOutIcon(View.VISIBLE)
                    }
                }else{
                    // Retries once after 2000 ms without checking the drawer size again. The
                    // activity != null && isAdded guard keeps requireActivity from throwing if the
                    // fragment was detached during the wait.
                    Handler(Looper.getMainLooper()).postDelayed({
                        // forwardQueueSize is read when the delay ends, so it reflects any changes
                        // made during the wait.
                        if(activity!= null && isAdded) {
                            if (forwardQueueSize.value == 0) {
                                (requireActivity() as MainActivity).adapter.setVisibilityForwardInIcon(View.INVISIBLE)
                                (requireActivity() as MainActivity).adapter.setVisibilityForwardOutIcon(View.INVISIBLE)
                            }
                            else {
                                (requireActivity() as MainActivity).adapter.setVisibilityForwardInIcon(View.INVISIBLE)
                                (requireActivity() as MainActivity).adapter.setVisibilityForwardOutIcon(View.VISIBLE)
                            }
                        }
                    }, 2000)
                }
            }
        })


        // A main click rebuilds the app-album list and pops the back stack, which closes a
        // FolderDataFragment opened by onPicClicked.
        viewModel.onClickMain
            .subscribe({
                reloadFolderRecycler()
            }, {
                Log.d("Error", it.message.toString())

            }).addTo(compositeDisposable)

        // Must stay last: the forwardQueueSize observer above has to be registered before
        // restoreForward posts the restored size.
        restoreForward()

    }


    /**
     * Reads the saved queue as a JSON array of ForwardFile and adds each entry to the SDK forward
     * manager, logging failures per file so that one bad entry does not stop the rest.
     */
    private fun restoreForward() {
        val gson = Gson()
        // With "" as the default, a missing key is skipped by the null-or-empty check below.
        val fileStr = SharedPref.read("resumeForward", "")
        if (!fileStr.isNullOrEmpty()) {
            val wrappedList: List<ForwardFile> =
                gson.fromJson(fileStr, Array<ForwardFile>::class.java).toList()
            if (wrappedList.isNotEmpty()) {
                for (file in wrappedList) {
                    try{
                        val result: SDKResult = MoJoSDK.getInstance().forwardManager.add(file)
                        if (result == SDKResult.SUCCESS)
                            Log.d("W", "Success to add file")
                        else
                            Log.d("W", "Error to add file")
                    } catch (e: Exception) {
                        Log.d("W", "Failed select all media  +" + e.message)
                    }
                }
                // The badge is set to the number of stored entries, not the number of successful
                // adds; for example, 5 stored entries with 1 failure still show 5.
                forwardQueueSize.postValue(wrappedList.size)
                (requireActivity() as MainActivity).adapter.setForwardQueueSize(wrappedList.size)

                val queuePictureList: ArrayList<MediaFacer> = arrayListOf()
                // Attaches the queue fragment only when none is tagged "queueFragment"; unlike the
                // queue-click path, this path does not make the queueDialog container visible.
                queueDialogFragment = QueueFragment.newInstance(queuePictureList)
                if ((requireActivity() as MainActivity).supportFragmentManager.findFragmentByTag("queueFragment") == null) {
                    initiateQueueFragment(queueDialogFragment)
                }
            }
        }
    }


    /**
     * Puts the fragment into R.id.queueDialog under the tag "queueFragment", which the
     * findFragmentByTag checks look up. It does nothing when the fragment has no activity.
     */
    private fun initiateQueueFragment(queueDialogFragment: QueueFragment) {
        activity?.let {
            it.supportFragmentManager.beginTransaction()?.let {
                it.replace(R.id.queueDialog, queueDialogFragment, "queueFragment")
                // commit is asynchronous, so the tag becomes findable only after the transaction
                // runs on the main thread.
                it.commit()
            }
        }
    }

    /**
     * Rebuilds the app-album list and leaves any opened folder; getAlbumsPaths also hides the
     * return button and resets the title margin to 0.
     */
    fun reloadFolderRecycler(){
        val albumsPaths = getAlbumsPaths()
        binding.folderRecycler.adapter = ForwardFolderAdapter(albumsPaths, requireContext(), listenToClick = this);
        try {
            (requireActivity() as MainActivity).supportFragmentManager.popBackStack()
        }catch (e : Exception){
            // Any exception from popBackStack is logged, and the new adapter set above stays in
            // place.
            Log.d("Error popBackStack", e.message.toString())
        }
    }

    /**
     * Unlike onAllAlbumsClicked, this leaves isAllAbums unchanged.
     */
    fun reloadAllAlbumsRecycler(){
        val allAlbumsPaths = getAllAlbumsPaths()
        binding.folderRecycler.adapter = ForwardFolderAdapter(allAlbumsPaths, requireContext(), listenToClick = this);
    }

    /**
     * Builds the all-albums list from four passes: images, then videos, in buckets whose name
     * contains "MoJoPro", then every video, then every image. Folders are matched by bucket
     * display name, so two buckets with the same name merge into one entry. The two app passes
     * only create folders and move firstPic to the latest row. The two full passes create folders
     * with one addpics() call each and then call addpics() once for every further row of that
     * name.
     */
    @SuppressLint("Range", "SetTextI18n")
    private fun getAllAlbumsPaths(): ArrayList<AlbumsFolder> {

        val albumsFolders: ArrayList<AlbumsFolder> = arrayListOf()
        val folderPicture = arrayListOf<String>()
        // The Video and Images constants name the same underlying columns, so the same column
        // lookup works on either URI and each column is requested twice.
        val projectionOfGetAssets = arrayOf(
            MediaStore.Video.VideoColumns._ID,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.BUCKET_ID,
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.BUCKET_ID
        )

        val uriVideos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val uriPictures = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        // Both placeholders get the same argument; SQL LIKE with surrounding % matches any bucket
        // name containing the text, and NULL names never match.
        val selectionTeamsVideos = MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + " LIKE ?" + " OR " + MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + " LIKE ?"
        val selectArgsVideos = arrayOf("%MoJoPro%","%MoJoPro%")

        // No selection, so this cursor holds every video row; cursor2 below holds every image row.
        val cursorImages : Cursor? = context?.contentResolver?.query(uriVideos, projectionOfGetAssets, null, null, null)
        val cursor2 : Cursor? = context?.contentResolver?.query(uriPictures, projectionOfGetAssets, null, null, null)
        val cursor5 : Cursor? = context?.contentResolver?.query(uriPictures, projectionOfGetAssets, selectionTeamsVideos, selectArgsVideos, null)
        val cursor6 : Cursor? = context?.contentResolver?.query(uriVideos, projectionOfGetAssets, selectionTeamsVideos, selectArgsVideos, null)

        cursor5?.moveToFirst()

        cursor5.use {


            it?.let {

                if (it.moveToFirst()){
                    do {
                        val albumFolder = AlbumsFolder()

                        val bucketDisplayName = it.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)
                        val bucketIdIndex = it.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_ID)
                        val pictureIndex = it.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID)

                        val picture = it.getLong(pictureIndex)
                        // Despite its name, this is the bucket display name. It is never null in
                        // these two app passes because LIKE excludes NULL names.
                        val picturePath = it.getString(bucketDisplayName)
                        val folderPath = it.getString(bucketIdIndex)


                        val uri: Uri = ContentUris.withAppendedId(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture)
                        Log.d("this", "this is path i " + picture.toString())
                        // Each matched bucket is listed once, under its own name.
                        if (!folderPicture.contains(picturePath)) {
                            folderPicture.add(picturePath)
                            albumFolder.folderName = picturePath
                            albumFolder.firstPic = uri.toString()
                            albumFolder.path = folderPath
                            albumsFolders.add(albumFolder)
                        } else {
                            for (i in 0 until albumsFolders.size) {
                                if (albumsFolders[i].folderName.equals(picturePath)) {
                                    albumsFolders[i].firstPic = uri.toString()
                                }
                            }
                        }
                    } while (it.moveToNext())
                }
            }

        }

        cursor5?.close()

        cursor6?.moveToFirst()

        cursor6.use {


            it?.let {

                if (it.moveToFirst()){
                    do {
                        val albumFolder = AlbumsFolder()

                        val bucketDisplayName = it.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)
                        val bucketIdIndex = it.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_ID)
                        val pictureIndex = it.getColumnIndexOrThrow(MediaStore.Video.Media._ID)

                        val picture = it.getLong(pictureIndex)
                        val picturePath = it.getString(bucketDisplayName)
                        val folderPath = it.getString(bucketIdIndex)


                        val uri: Uri = ContentUris.withAppendedId(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, picture)
                        if (!folderPicture.contains(picturePath)) {
                            folderPicture.add(picturePath)
                            albumFolder.folderName = picturePath
                            albumFolder.firstPic = uri.toString()
                            albumFolder.path = folderPath
                            albumsFolders.add(albumFolder)
                        } else {
                            for (i in 0 until albumsFolders.size) {
                                if (albumsFolders[i].folderName.equals(picturePath)) {
                                    albumsFolders[i].firstPic = uri.toString()
                                }
                            }
                        }
                    } while (it.moveToNext())
                }
            }

        }

        cursor6?.close()

        cursorImages?.moveToFirst()

        cursorImages.use {


            it?.let {

                if (it.moveToFirst()){
                    do {
                        val folder = AlbumsFolder()

                        val bucketDisplayName = it.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)
                        val bucketIdIndex = it.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_ID)
                        val pictureIndex = it.getColumnIndexOrThrow(MediaStore.Video.Media._ID)

                        val picture = it.getLong(pictureIndex)
                        val picturePath = it.getString(bucketDisplayName)
                        val folderPath = it.getString(bucketIdIndex)

                        val uri: Uri = ContentUris.withAppendedId(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, picture)
                        // The full passes also see buckets without a name; null or empty names are
                        // skipped so that no unnamed folder is created.
                        if (picturePath != null) {
                            if (picturePath.isNotEmpty()) {
                                if (!folderPicture.contains(picturePath)) {
                                    folderPicture.add(picturePath)
                                    folder.folderName = picturePath
                                    folder.firstPic = uri.toString()
                                    folder.path = folderPath
                                    // A folder first created here gets one addpics() call; app
                                    // folders created in the earlier passes get theirs only in the
                                    // else branch. In the example above, the app bucket's three
                                    // rows give three addpics() calls across the two full passes.
                                    folder.addpics()
                                    albumsFolders.add(folder)
                                } else {
                                    for (i in 0 until albumsFolders.size) {
                                        if (albumsFolders[i].folderName.equals(picturePath)) {
                                            albumsFolders[i].addpics()
                                        }
                                    }
                                }
                            }
                        }
                    } while (it.moveToNext())
                }
            }

        }

        cursorImages?.close()

        cursor2?.moveToFirst()

        cursor2.use {


            it?.let {

                if (it.moveToFirst()){
                    do {
                        val folder = AlbumsFolder()

                        val bucketDisplayName = it.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)
                        val bucketIdIndex = it.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_ID)
                        val pictureIndex = it.getColumnIndexOrThrow(MediaStore.Video.Media._ID)

                        val picture = it.getLong(pictureIndex)
                        val picturePath = it.getString(bucketDisplayName)
                        val folderPath = it.getString(bucketIdIndex)

                        val uri: Uri = ContentUris.withAppendedId(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture)
                        if (picturePath != null) {
                            if (picturePath.isNotEmpty()) {
                                if (!folderPicture.contains(picturePath)) {
                                    folderPicture.add(picturePath)
                                    folder.folderName = picturePath
                                    folder.firstPic = uri.toString()
                                    folder.path = folderPath
                                    folder.addpics()
                                    albumsFolders.add(folder)
                                } else {
                                    for (i in 0 until albumsFolders.size) {
                                        if (albumsFolders[i].folderName.equals(picturePath)) {
                                            albumsFolders[i].addpics()
                                        }
                                    }
                                }
                            }
                        }
                    } while (it.moveToNext())
                }
            }

        }

        cursor2?.close()

        // Shows the return button and indents the title by 20 dp for the all-albums view;
        // getAlbumsPaths sets both back.
        binding.forwardMainReturn.visibility = View.VISIBLE
        val params = binding.albumsTextView.layoutParams as ViewGroup.MarginLayoutParams
        params.marginStart = ScreenUtils.dpToPx(requireContext(), 20f)
        binding.albumsTextView.layoutParams = params

        return albumsFolders
    }

    /**
     * Builds the app's own album list: one folder per bucket whose name contains "MoJoPro", videos
     * first, then images, followed by a final entry named with R.string.otherAlbums. It also
     * clears isAllAbums and the all-albums styling.
     */
    @SuppressLint("Range", "SetTextI18n")
    private fun getAlbumsPaths():ArrayList<AlbumsFolder>{   //get from fun the specific photos from the  specific albums
        val albumsFolders: ArrayList<AlbumsFolder> = arrayListOf()
        val folderPicture = arrayListOf<String>()

        isAllAbums = false

        // Projections for querying videos and pictures from external storage of device
        val projectionOfGetAssets = arrayOf(
            MediaStore.Video.VideoColumns._ID,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.BUCKET_ID,
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.BUCKET_ID

        )


        val uriVideos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val uriPictures = MediaStore.Images.Media.EXTERNAL_CONTENT_URI


        // Only bucket names containing the argument's text match.
        val selectionTeamsVideos = MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + " LIKE ?"


        val selectArgsVideos = arrayOf("%MoJoPro%")

        val cursor3 : Cursor? = context?.contentResolver?.query(uriVideos, projectionOfGetAssets, selectionTeamsVideos, selectArgsVideos, null)
        val cursor4 : Cursor? = context?.contentResolver?.query(uriPictures, projectionOfGetAssets, selectionTeamsVideos, selectArgsVideos, null)

        // A null image cursor ends the method with an exception that the caller sees; a null video
        // cursor is tolerated by the safe calls below.
        if (cursor4 == null) {
            throw NullPointerException()
        }


        // When both queries return no rows, a single placeholder folder named "MoJoPro" with no
        // path or picture is listed instead. If cursor3 is null, the else branch runs even when
        // cursor4 is empty.
        if(cursor3 != null && cursor3.count == 0 && cursor4.count == 0){
            val albumFolder = AlbumsFolder()
            albumFolder.folderName = "MoJoPro"
            albumsFolders.add(albumFolder)
        }else{
            // Each new bucket name gets its own AlbumsFolder with its name, firstPic and path, and
            // every non-empty row bumps the count of its bucket's folder through addpics().

            cursor3?.moveToFirst()
            cursor3.use {

                it?.let {

                    // getting keys' indexes
                    val pictureIndex = it.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
                    val bucketDisplayName = it.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)
                    val bucketIdIndex = it.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_ID)

                    if (it.moveToFirst()) {

                        do {
                            val picture: Long = it.getLong(pictureIndex)
                            val picturePath = it.getString(bucketDisplayName)
                            // This reads the bucket id as an Int, where getAllAlbumsPaths reads it
                            // as a String.
                            val folderPath = it.getInt(bucketIdIndex).toString()

                            val uri: Uri = ContentUris.withAppendedId(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, picture
                            )

                            if (picturePath != null) {
                                if (picturePath.isNotEmpty()) {
                                    if (!folderPicture.contains(picturePath)) {
                                        folderPicture.add(picturePath)
                                        val albumFolder = AlbumsFolder()
                                        albumFolder.folderName = picturePath
                                        albumFolder.firstPic = uri.toString()
                                        albumFolder.path = folderPath
                                        albumsFolders.add(albumFolder)
                                    }
                                    // Runs on every kept row, including the one that just created
                                    // the folder, so a bucket with 3 videos gets 3 addpics()
                                    // calls. first cannot fail because a folder with this name was
                                    // added either now or earlier.
                                    albumsFolders.first { f -> f.folderName == picturePath }.addpics()
                                }
                            }
                        } while (it.moveToNext())
                    }
                }
            }

            cursor4.moveToFirst()
            cursor4.use {

                it?.let {

                    // getting keys' indexes
                    val pictureIndex = it.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID)
                    val bucketDisplayName =
                        it.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)
                    val bucketIdIndex =
                        it.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_ID)

                    if (it.moveToFirst()) {
                        do {
                            val picture: Long = it.getLong(pictureIndex)
                            val picturePath = it.getString(bucketDisplayName)
                            val folderPath = it.getInt(bucketIdIndex).toString()

                            val uri: Uri = ContentUris.withAppendedId(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture
                            )

                            if (picturePath != null) {
                                if (picturePath.isNotEmpty()) {
                                    if (!folderPicture.contains(picturePath)) {
                                        folderPicture.add(picturePath)
                                        val albumFolder = AlbumsFolder()
                                        albumFolder.folderName = picturePath
                                        albumFolder.firstPic = uri.toString()
                                        albumFolder.path = folderPath
                                        albumsFolders.add(albumFolder)
                                    }
                                    // Images continue the counts of folders created in the video
                                    // pass; for example, 2 videos and 1 image in the same bucket
                                    // give one folder with 3 addpics() calls.
                                    albumsFolders.first { f -> f.folderName == picturePath }.addpics()
                                }
                            }
                        } while (it.moveToNext())
                    }
                }
            }
        }

        // close cursors to avoid memory issue
        cursor3?.close()
        cursor4.close()

        // Appended after all buckets and also after the empty-result placeholder, so this entry is
        // always last in the list.
        val albumFolder = AlbumsFolder()
        albumFolder.folderName = requireContext().getString(R.string.otherAlbums)
        albumsFolders.add(albumFolder)

        // Hides the return button and removes the title indent that getAllAlbumsPaths added.
        binding.forwardMainReturn.visibility = View.GONE
        val params = binding.albumsTextView.layoutParams as ViewGroup.MarginLayoutParams
        params.marginStart = ScreenUtils.dpToPx(requireContext(), 0f)
        binding.albumsTextView.layoutParams = params

        return albumsFolders
    }

    /**
     * Clicks with a null or empty path are ignored. folderName is force-unwrapped, so a non-empty
     * path with a null name throws. The new fragment receives the current isAllAbums, the current
     * queueDialogFragment and a snapshot of the queue size.
     */
    override fun onPicClicked(pictureFolderPath: String?, folderName: String?) {
        if (!pictureFolderPath.isNullOrEmpty()){
            val fragment = FolderDataFragment.newInstance(pictureFolderPath , folderName!!, isAllAbums,queueDialogFragment)
            fragment.forwardSize.value = forwardQueueSize.value
            (requireActivity() as MainActivity).supportFragmentManager.beginTransaction()
                .replace(binding.root.id, fragment,"FolderDataFragment")
                .addToBackStack("FolderDataFragment")
                .commit()
        }
    }

    /**
     * isAllAbums becomes true only after the query, and it stays true until getAlbumsPaths runs
     * again.
     */
    override fun onAllAlbumsClicked() {

        val allAlbumsPaths = getAllAlbumsPaths()
        isAllAbums = true
        binding.folderRecycler.adapter = ForwardFolderAdapter(allAlbumsPaths, requireContext(), listenToClick = this);

    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes both view-model subscriptions while keeping the container usable.
        compositeDisposable.clear()
    }
}
