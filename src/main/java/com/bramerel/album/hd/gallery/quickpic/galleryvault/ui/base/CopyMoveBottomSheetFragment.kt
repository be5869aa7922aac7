/*
 * Bottom sheet where the user picks or creates a destination album for a copy or move and hands
 * the chosen path back to the caller. The caller calls setTitle first, which supplies the header,
 * the Done label and the listener. The album adapter reports taps through onBottomSheetItemClick,
 * which stores the selection, and Done forwards it with the title through OnSheetItemClick.
 * Creating an album opens a second sheet that reports the new folder's path under public Pictures
 * at once and closes both sheets.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.base

import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bramerel.album.hd.gallery.quickpic.galleryvault.R
import com.bramerel.album.hd.gallery.quickpic.galleryvault.interfaces.OnBottomSheetItemClickListener
import com.bramerel.album.hd.gallery.quickpic.galleryvault.internaldata.Constants
import com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.album.BottomSheetAlbumAdapter
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.Helper

class CopyMoveBottomSheetFragment : BottomSheetDialogFragment(), OnBottomSheetItemClickListener {

    private lateinit var bottomSheetAlbumAdapter: BottomSheetAlbumAdapter

    private var mListener: OnSheetItemClick? = null
    private lateinit var txtHeader: TextView
    private lateinit var txtCreate: TextView
    private lateinit var txtDone: TextView
    private lateinit var rcvFolderList: RecyclerView

    /**
     * Set by setTitle, shown as both header and Done label, and passed back as the second argument
     * of onItemClick.
     */
    var mHeaderString: String = ""
    /**
     * Stays empty until the adapter calls onBottomSheetItemClick; Done refuses to proceed while it
     * is empty.
     */
    var mDirectoryName: String = ""

    /**
     * The title is read only in onViewCreated, so calling this after the view exists does not
     * update the labels.
     */
    fun setTitle(title: String, itemListener: OnSheetItemClick) {
        this.mListener = itemListener
        mHeaderString = title
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    companion object {
        fun newInstance(): CopyMoveBottomSheetFragment {
            return CopyMoveBottomSheetFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_copy_move_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        txtHeader = view.findViewById(R.id.txtHeader)
        txtCreate = view.findViewById(R.id.txtCreate)
        txtDone = view.findViewById(R.id.txtDone)
        rcvFolderList = view.findViewById(R.id.rcvFolderList)


        // Lists albums from the shared Constants.bucketHashMap; taps come back to this fragment as
        // the listener.
        bottomSheetAlbumAdapter =
            BottomSheetAlbumAdapter(requireContext(), Constants.bucketHashMap, this)
        rcvFolderList.adapter = bottomSheetAlbumAdapter

        txtHeader.text = mHeaderString

        txtDone.text = mHeaderString

        txtCreate.setOnClickListener {
            showCreateAlbumDialog()
        }

        txtDone.setOnClickListener {
            // Done before any pick sends nothing and keeps the sheet open with a toast.
            if (mDirectoryName.isNotEmpty()) {
                mListener?.onItemClick(mDirectoryName, mHeaderString)
                dismiss()
            } else {
                Toast.makeText(
                    requireContext(),
                    resources.getString(R.string.please_select_album_first),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    }

    private fun showCreateAlbumDialog() {
        val dialog = BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialogTheme)
        dialog.setContentView(R.layout.bottom_sheet_create_album_layout)

        // These views belong to the dialog's own layout, so each lookup may return null and every
        // use is null-safe.
        val edtAlbumName = dialog.findViewById<EditText>(R.id.edtAlbumName)
        val txtCancel = dialog.findViewById<TextView>(R.id.txtCancel)
        val txtCreateAlbum = dialog.findViewById<TextView>(R.id.txtCreate)

        edtAlbumName?.setText("")

        edtAlbumName?.requestFocus()
        Helper.showKeyboard(requireContext(), edtAlbumName)

        txtCreateAlbum?.setOnClickListener {
            // An empty name and a name Helper reports as existing each show a toast; only a new
            // name reaches createDirectory.
            if (edtAlbumName?.text.toString().isNotEmpty()) {
                if (Helper.checkDirectoryExist(edtAlbumName?.text.toString())) {
                    Toast.makeText(
                        requireContext(),
                        resources.getString(R.string.album_already_exists),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    if (Helper.createDirectory(edtAlbumName?.text.toString())) {
                        // The path is built here as public Pictures plus '/' plus the typed name,
                        // for example name Trip gives <Pictures>/Trip, and it bypasses the Done
                        // selection.
                        mListener?.onItemClick(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + '/' + edtAlbumName?.text,
                            mHeaderString
                        )
                        edtAlbumName?.setText("")
                        edtAlbumName?.clearFocus()
                        dialog.dismiss()
                        // The create dialog closes first, then this sheet, so the user returns
                        // straight to the caller.
                        dismiss()
                    } else {
                        Toast.makeText(
                            requireContext(),
                            resources.getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            } else {
                Toast.makeText(
                    requireContext(),
                    resources.getString(R.string.please_enter_album_name),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        txtCancel?.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Implemented by the caller; destinationPath is either the adapter's selection or a newly
     * built Pictures path.
     */
    interface OnSheetItemClick {
        fun onItemClick(destinationPath: String, copyOrMoveOperation: String)
    }

    override fun onBottomSheetItemClick(directoryName: String) {
        this.mDirectoryName = directoryName
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the listener so a detached sheet holds no reference to the caller and later
        // clicks send nothing.
        mListener = null
    }
}
