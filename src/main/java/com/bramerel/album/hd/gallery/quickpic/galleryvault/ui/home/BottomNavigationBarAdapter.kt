/*
 * Renders bottom navigation entries, each an icon and a title taken from
 * DataClassBottomNavigation, and tints the selected one with colorHighlight and the rest with
 * colorDeHighlight. The selected index is a companion-object field, so every instance shares it
 * and it starts at 0. It changes either through a tap, which also reports the position to
 * myCallBack, or through setCurrentItem, which sets it without calling myCallBack. Both paths then
 * refresh every row, so the highlight moves to the new entry.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bramerel.album.hd.gallery.quickpic.galleryvault.R
import com.bramerel.album.hd.gallery.quickpic.galleryvault.models.DataClassBottomNavigation
import java.util.ArrayList

class BottomNavigationBarAdapter(
        var mContext: Context, var mBottomNavigationDataArrayList: ArrayList<DataClassBottomNavigation>,
        private val myCallBack: (position: Int) -> Unit
    ) : RecyclerView.Adapter<BottomNavigationBarAdapter.MyViewHolder>() {
        class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var txtBottomNavigationTitle: TextView = view.findViewById(R.id.txtBottomNavigationTitle)
            var imgBottomNavigationIcon: ImageView = view.findViewById(R.id.imgBottomNavigationIcon)
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
            val mView = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_bottom_navigation_layout, viewGroup, false)
            val viewHolder = MyViewHolder(mView)
            // Holders are marked not recyclable, so RecyclerView keeps each one out of its reuse
            // pool.
            viewHolder.setIsRecyclable(false)
            return viewHolder
        }

        override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
            myViewHolder.imgBottomNavigationIcon.setImageResource(mBottomNavigationDataArrayList[position].icon)
            myViewHolder.txtBottomNavigationTitle.setText(mBottomNavigationDataArrayList[position].title)
            // Both branches set the icon tint and the text colour, so a row that loses the
            // selection is repainted. With selectedBottomNavigationPos 1, row 1 gets
            // colorHighlight while rows 0 and 2 get colorDeHighlight.
            if (selectedBottomNavigationPos == position) {
                myViewHolder.imgBottomNavigationIcon.setColorFilter(
                        ContextCompat.getColor(
                                mContext,
                                R.color.colorHighlight
                        ), android.graphics.PorterDuff.Mode.SRC_ATOP
                )
                myViewHolder.txtBottomNavigationTitle.setTextColor(mContext.resources.getColor(R.color.colorHighlight))
            } else {
                myViewHolder.imgBottomNavigationIcon.setColorFilter(
                        ContextCompat.getColor(
                                mContext,
                                R.color.colorDeHighlight
                        ), android.graphics.PorterDuff.Mode.SRC_ATOP
                )
                myViewHolder.txtBottomNavigationTitle.setTextColor(mContext.resources.getColor(R.color.colorDeHighlight))
            }
            myViewHolder.itemView.setOnClickListener {
                // The index is stored before the callback runs, so code inside myCallBack that
                // reads selectedBottomNavigationPos already sees the new selection.
                selectedBottomNavigationPos = position
                myCallBack(position)
                notifyDataSetChanged()
            }
        }

        override fun getItemCount(): Int {
            return mBottomNavigationDataArrayList.size
        }

        /**
         * Moves the highlight from outside the adapter and redraws every row. Unlike a tap, it
         * never invokes myCallBack.
         */
        fun setCurrentItem(currentItem: Int) {
            selectedBottomNavigationPos = currentItem
            notifyDataSetChanged()
        }


        companion object {
            var selectedBottomNavigationPos = 0
        }


    }
