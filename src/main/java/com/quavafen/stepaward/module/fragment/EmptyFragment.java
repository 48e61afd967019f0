package com.quavafen.stepaward.module.fragment;

import androidx.fragment.app.Fragment;

/** A tab with no page of its own (the ad-launch tab: tapping it opens the launch page instead). */
public class EmptyFragment extends Fragment {
}
