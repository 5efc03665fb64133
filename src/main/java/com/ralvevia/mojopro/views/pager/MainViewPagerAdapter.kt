package com.ralvevia.mojopro.views.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.ralvevia.mojopro.MainViewModel
import com.ralvevia.mojopro.aboutUs.AboutUsFragment
import com.ralvevia.mojopro.connexions.ConnexionsFragment
import com.ralvevia.mojopro.connexions.missionsManagerFragment.MissionsFragment
import com.ralvevia.mojopro.enums.DrawerItem
import com.ralvevia.mojopro.forward.ForwardFragment
import com.ralvevia.mojopro.live.LiveFragment
import com.ralvevia.mojopro.record.RecordFragment
import com.ralvevia.mojopro.settings.SettingsFragment
import com.ralvevia.mojopro.utils.DrawerIdData

/**
 * main pager in app that is responsible for all the fragments to appear
 */
class MainViewPagerAdapter(private val viewModel: MainViewModel, private val fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {


    var liveFragment: LiveFragment = LiveFragment.newInstance()
    var recordFragment: RecordFragment = RecordFragment.newInstance()
    var forwardFragment: ForwardFragment = ForwardFragment.newInstance()
    var connexionFragment: ConnexionsFragment = ConnexionsFragment.newInstance()
    var settingsFragment: SettingsFragment = SettingsFragment.newInstance()
    var aboutUsFragment: AboutUsFragment = AboutUsFragment.newInstance()
    var missionFragment: MissionsFragment = MissionsFragment.newInstance()

    override fun getItem(position: Int): Fragment {
        return getDrawerFragment(position)
    }


    /**
     * when adding a new mission the missions managing fragment should be added to
     * the main viewPager as a new page
     */
    fun addItem() {
        DrawerIdData.addMissionToDrawer()
        // Drawer data must be updated before notifyDataSetChanged, since getCount reads the view
        // model's list.
        viewModel.drawerItems = DrawerIdData.getDrawerData()
        notifyDataSetChanged()
    }


    /**
     * when deleting a mission the missions managing fragment should be removed from
     * the main viewPager
     */
    fun deleteItem() {
        DrawerIdData.removeMissionFromDrawer()
        viewModel.drawerItems = DrawerIdData.getDrawerData()
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return viewModel.drawerItems.size
    }

    /**
     * responsible for returning the correct fragment based on the current viewpager page
     */
    private fun getDrawerFragment(position: Int): Fragment {

        // Six items means the drawer has no missions entry; any other count is taken as the
        // mission layout, where index 3 is the missions page.
        return if (viewModel.drawerItems.size == 6) {
            // The six-item layout hands out the fragments held in these fields, so the same
            // instance comes back each time a page is rebuilt.
            this.mapDrawerItemIdToFragment(viewModel.drawerItems[position])
        } else {
            mapDrawerItemIdToFragmentWhenMission(viewModel.drawerItems[position])
        }
    }

    /**
     * in case of mission, the drawer contains the missions fragment too, therefore should be handled with care
     */
    private fun mapDrawerItemIdToFragmentWhenMission(drawerItemId: DrawerItem): Fragment {
        // Unlike the six-item layout, every call creates a new fragment, so page state is not
        // carried over.
        return when (drawerItemId) {
            // Compared with the current drawerData, so this mapping only holds while the list is
            // in the mission layout.
            DrawerIdData.getDrawerData()[0] -> LiveFragment.newInstance()
            DrawerIdData.getDrawerData()[1] -> RecordFragment.newInstance()
            DrawerIdData.getDrawerData()[2] -> ForwardFragment.newInstance()
            DrawerIdData.getDrawerData()[3] -> MissionsFragment.newInstance()
            DrawerIdData.getDrawerData()[4] -> ConnexionsFragment.newInstance()
            DrawerIdData.getDrawerData()[5] -> SettingsFragment.newInstance()
            else -> AboutUsFragment.newInstance()
        }
    }

    private fun mapDrawerItemIdToFragment(drawerItemId: DrawerItem): Fragment {
        return when (drawerItemId) {
            DrawerIdData.getDrawerData()[0] ->
                liveFragment
            DrawerIdData.getDrawerData()[1] ->
                recordFragment
            DrawerIdData.getDrawerData()[2] ->
                forwardFragment
            DrawerIdData.getDrawerData()[3] ->
                connexionFragment
            DrawerIdData.getDrawerData()[4] ->
                settingsFragment
            else ->
                aboutUsFragment
        }
    }


    override fun getItemPosition(obj: Any): Int {
        // POSITION_NONE makes every page rebuild on notifyDataSetChanged, needed when a missions
        // page is added or removed and later items change index.
        return POSITION_NONE
    }

}
