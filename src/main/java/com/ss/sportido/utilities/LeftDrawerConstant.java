package com.ss.sportido.utilities;

import com.ss.sportido.R;

/**
 * Skill badges indexed by skill code: 0 and 1 Beginner, 2 Intermediate, 3 Advanced, 4 Pro.
 */
public class LeftDrawerConstant {

    public static final int[] myImageList = {R.drawable.skill_beginner, R.drawable.skill_beginner,
            R.drawable.skill_intermediate, R.drawable.skill_advanced, R.drawable.skill_pro};
}
