/*
 * Opens ListaAttivitaActivity for the tapped subcategory cell. It reads the activity's subcategory
 * list and the color through the SubCategoryLoadListener that installed it. Position i must index
 * the same list the grid adapter shows.
 */
package com.renmefen.app.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class SubCategoryItemClickListener implements AdapterView.OnItemClickListener {

  final SubCategoryLoadListener owner;

  SubCategoryItemClickListener(SubCategoryLoadListener owner) {
    this.owner = owner;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    Log.e("click su: ", Long.toString(l));
    Log.e("click su: ", view.toString());
    Log.e("id", Long.toString(2131624156L));
    Intent intent = new Intent(owner.subCategoryActivity.getApplicationContext(), ListaAttivitaActivity.class);
    // The subcategory object itself travels under "sub", and its name travels separately under
    // "icon".
    intent.putExtra("sub", owner.subCategoryActivity.subCategories.get(i));
    intent.putExtra("icon", owner.subCategoryActivity.subCategories.get(i).getName());
    // The color is the one the load listener received, so the next screen uses the same color as
    // this grid.
    intent.putExtra("color", owner.color);
    owner.subCategoryActivity.startActivity(intent);
    Log.w("Nuova attività", "sto aprendo l\'attività Activity list: " + owner.subCategoryActivity.subCategories.get(i));
  }
}
