/*
 * Feeds an ExpandableListView with group rows from MenuListGroupBinding and child rows from
 * MenuListItemBinding. One group position indexes both headers and icons, and the header string at
 * that position is also the key into children, so a header renamed without renaming its children
 * key loses its sub-items. A view handed back for reuse is rebound instead of inflated again.
 */
package com.zentalix.payfran.Adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import com.zentalix.payfran.databinding.MenuListGroupBinding
import com.zentalix.payfran.databinding.MenuListItemBinding

/**
 * Side menu entries. icons and headers are aligned by position, and children are looked up by
 * header text; a header with no entry in children has no child rows.
 */
class ExpandListAdapter(
    private val context: Context,
    private val icons: ArrayList<Drawable>,
    private val headers: ArrayList<String>,
    private val children: HashMap<String, List<String>>
) : BaseExpandableListAdapter() {

    override fun getGroupCount(): Int = headers.size

    /**
     * A header absent from children counts 0 here, so the list never asks getChild, which asserts
     * non-null, for that group.
     */
    override fun getChildrenCount(groupPosition: Int): Int = children[headers[groupPosition]]?.size ?: 0

    override fun getGroup(groupPosition: Int): Any = headers[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): Any =
        children[headers[groupPosition]]!![childPosition]

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    /**
     * Ids are plain positions, so child 0 of every group has id 0; hasStableIds returning false
     * permits these repeats.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = false

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val binding = if (convertView != null) MenuListGroupBinding.bind(convertView)
        else MenuListGroupBinding.inflate(LayoutInflater.from(context), parent, false)
        // icons needs at least as many entries as headers: with 5 headers and 4 icons, group 4
        // throws IndexOutOfBoundsException here.
        binding.ivGroupIcon.setImageDrawable(icons[groupPosition])
        binding.lblListHeader.text = headers[groupPosition]
        return binding.root
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val binding = if (convertView != null) MenuListItemBinding.bind(convertView)
        else MenuListItemBinding.inflate(LayoutInflater.from(context), parent, false)
        // getChild returns Any, so this cast relies on every children list holding Strings.
        binding.lblListItem.text = getChild(groupPosition, childPosition) as String
        return binding.root
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true
}
