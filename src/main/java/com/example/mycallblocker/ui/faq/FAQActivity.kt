/*
 * Shows frequently asked questions read from a raw JSON resource in a list whose rows expand and
 * collapse when tapped. onCreate sets up the toolbar, loads the entries into faqList, and only
 * then builds the adapter from that list. A row tap flips the tapped entry's expanded flag in
 * faqList and asks the adapter to redraw that one position. The toolbar back arrow closes the
 * screen.
 */
package com.example.mycallblocker.ui.faq

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.example.mycallblocker.R
import com.example.mycallblocker.adapter.FAQAdapter
import com.example.mycallblocker.databinding.ActivityFaqactivityBinding
import com.example.mycallblocker.interfaces.OnItemClickListner
import com.example.mycallblocker.model.FAQData
import com.example.mycallblocker.utils.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class FAQActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var  binding:ActivityFaqactivityBinding
    private lateinit var faqAdapter:FAQAdapter
    /**
     * Filled once by addDataToList. Click handling indexes this list by adapter position, so its
     * order must stay the same as the list handed to the adapter.
     */
    private var faqList = arrayListOf<FAQData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFaqactivityBinding.inflate(layoutInflater)
        setContentView(binding.root)


        binding.toolbarLayout.toolbarTitle.text = getString(R.string.frequently_asked_questions)
        binding.toolbarLayout.ivToolbarBack.visibility = View.VISIBLE
        binding.toolbarLayout.ivToolbarBack.setOnClickListener(this)

        // Loading must come before setAdapter, because the adapter is built from faqList as it is
        // at that moment.
        addDataToList()
        setAdapter()

    }

    private fun addDataToList() {
        // Reads the whole resource as one string, and use closes the stream even if the read
        // throws.
        val jsonString = resources.openRawResource(R.raw.faq).bufferedReader().use { it.readText() }
        Log.e("data",jsonString)
        // The resource is expected to be a JSON object whose "data" member holds an array of FAQ
        // entries.
        val jsonObject =Gson().fromJson(jsonString,JsonObject::class.java)

        // The TypeToken keeps the generic element type, so Gson builds FAQData objects rather than
        // untyped maps.
        val faqListType = object : TypeToken<ArrayList<FAQData?>?>() {}.type
        val data: ArrayList<FAQData> = Gson().fromJson(jsonObject.getAsJsonArray("data"), faqListType)


        faqList.addAll(data)
    }

    private fun setAdapter() {
        faqAdapter = FAQAdapter(faqList,this)
        faqAdapter.setOnClickListner(object :OnItemClickListner{
            override fun onItemClick(view: View, position: Int) {
                when(view.id){
                    R.id.llQuestion -> {
                        // Toggles the entry in place, so a collapsed row (false) becomes true, and
                        // only that row is rebound.
                        faqList[position].isExpanded = !faqList[position].isExpanded
                        faqAdapter.notifyItemChanged(position)
                    }
                }
            }

        })
        binding.rvFAQList.adapter  = faqAdapter
    }

    /**
     * Only the back arrow registered in onCreate is handled here. Any other view id is ignored.
     */
    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.ivToolbarBack -> {
                finish()
            }
        }
    }
}
