/*
 * Injection entry point that ScheduleHiltFragment casts its component to for a VPScheduleFragment.
 */
package app.schedule;

import com.bratebex.android.vc2.fragment.section.VPScheduleFragment;

public interface ScheduleFragmentInjector {
  void injectScheduleFragment(VPScheduleFragment fragment);
}
