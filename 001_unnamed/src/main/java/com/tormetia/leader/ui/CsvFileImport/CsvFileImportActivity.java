package com.tormetia.leader.ui.CsvFileImport;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import com.tormetia.leader.R;
import com.tormetia.leader.ui.BaseActivity;

/**
 * Imports contacts from a CSV file in two steps: CsvFileImportMappingFragment matches the file's
 * columns to contact fields, then CsvFileImportLabelFragment picks customers or leads and the
 * labels, and runs the import. The result carries "importedCount" (RESULT_OK).
 */
public class CsvFileImportActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);

        NavHostFragment navHost;
        if (savedInstanceState == null) {
            navHost = new NavHostFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(container.getId(), navHost)
                    .setPrimaryNavigationFragment(navHost)
                    .commitNow();
        } else {
            navHost = (NavHostFragment) getSupportFragmentManager().getPrimaryNavigationFragment();
        }

        NavController navController = navHost.getNavController();
        NavigatorProvider provider = navController.getNavigatorProvider();
        FragmentNavigator fragmentNavigator = provider.getNavigator(FragmentNavigator.class);

        FragmentNavigator.Destination mapping = fragmentNavigator.createDestination();
        mapping.setId(R.id.csvFileImportMapping);
        mapping.setClassName(CsvFileImportMappingFragment.class.getName());
        mapping.putAction(R.id.action_csvFileImportMapping_to_csvFileImportLabel, R.id.csvFileImportLabel);

        FragmentNavigator.Destination label = fragmentNavigator.createDestination();
        label.setId(R.id.csvFileImportLabel);
        label.setClassName(CsvFileImportLabelFragment.class.getName());

        NavGraph graph = provider.getNavigator(NavGraphNavigator.class).createDestination();
        graph.addDestination(mapping);
        graph.addDestination(label);
        graph.setStartDestination(R.id.csvFileImportMapping);
        navController.setGraph(graph);
    }
}
