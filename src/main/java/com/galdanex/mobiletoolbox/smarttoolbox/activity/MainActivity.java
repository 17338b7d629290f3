package com.galdanex.mobiletoolbox.smarttoolbox.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galdanex.mobiletoolbox.smarttoolbox.R;
import com.galdanex.mobiletoolbox.smarttoolbox.models.CategoryModel;

import java.util.ArrayList;

import app.adapters.CategoryAdapter;
import app.listeners.MainToolbarClickListener;
import app.listeners.SearchCloseListener;
import app.listeners.SearchQueryListener;
import callbacks.CategoryListener;
import databinding.ActivityMainBinding;

/**
 * The home screen: the list of tools, shown as a list or a grid, with search and a menu. A tap on
 * a tool's card opens it (ClickDispatcher).
 */
public final class MainActivity extends AppCompatActivity implements CategoryListener {
    public ActivityMainBinding binding;
    public LinearLayoutManager linearLayoutManager;
    public GridLayoutManager gridLayoutManager;
    public ArrayList<CategoryModel> categories = new ArrayList<>();
    public String layoutMode = "List";
    public CategoryAdapter adapter;

    public final ActivityMainBinding getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        linearLayoutManager = new LinearLayoutManager(this);
        gridLayoutManager = new GridLayoutManager(this, 2);
        addCategories();
        binding.categoryList.setLayoutManager(linearLayoutManager);
        adapter = new CategoryAdapter(this, categories, this, layoutMode);
        binding.categoryList.setAdapter(adapter);
        binding.layoutToggle.setOnClickListener(new MainToolbarClickListener(this, 0));
        binding.search.setOnClickListener(new MainToolbarClickListener(this, 1));
        binding.menuButton.setOnClickListener(new MainToolbarClickListener(this, 2));
        binding.close.setOnClickListener(new MainToolbarClickListener(this, 3));
        binding.searchView.setOnQueryTextListener(new SearchQueryListener(this, 1));
        binding.searchView.setOnCloseListener(new SearchCloseListener(this, 1));
    }

    private void add(String name, int icon, int color, String detail) {
        categories.add(new CategoryModel(name, icon, color, detail));
    }

    /** One card per tool; the names are the ones ClickDispatcher opens. */
    private void addCategories() {
        int sound = R.drawable.ic_cat_sound, calc = R.drawable.ic_cat_calc, sensor = R.drawable.ic_cat_sensor;
        int media = R.drawable.ic_cat_media, text = R.drawable.ic_cat_text, light = R.drawable.ic_cat_light;
        int camera = R.drawable.ic_cat_camera, time = R.drawable.ic_cat_time, info = R.drawable.ic_cat_info;
        add("Sound Level", sound, R.color.cat_sound, "Measure the sound level in dB");
        add("Converter", calc, R.color.cat_calc, "Convert length, weight, temperature and more");
        add("Frequency", sound, R.color.cat_sound, "Play a tone of any frequency");
        add("Bob Pendulum", sensor, R.color.cat_sensor, "A pendulum that follows the tilt");
        add("Mic", sound, R.color.cat_sound, "Use the phone as a microphone");
        add("Location", sensor, R.color.cat_sensor, "Your address from GPS");
        add("Math Solutions", calc, R.color.cat_calc, "Permutations, quadratic and cubic equations");
        add("Leveler", sensor, R.color.cat_sensor, "A bubble level");
        add("Img->Video", media, R.color.cat_media, "Make a video from pictures");
        add("Binary's", calc, R.color.cat_calc, "Binary arithmetic and logic");
        add("Text To Speech", text, R.color.cat_text, "Speak text, type by voice, read text in pictures");
        add("Pedometer", sensor, R.color.cat_sensor, "Count your steps");
        add("Compass", sensor, R.color.cat_sensor, "Find north");
        add("Torch", light, R.color.cat_light, "Flashlight, blink, strobe and screen light");
        add("Morse", light, R.color.cat_light, "Text to Morse code and back");
        add("BMI", calc, R.color.cat_calc, "Body mass index for adults and children");
        add("EMI", calc, R.color.cat_calc, "Monthly loan instalment");
        add("Fuel Cost", calc, R.color.cat_calc, "Fuel needed for a trip and its cost");
        add("Currency Converter", calc, R.color.cat_calc, "Convert between currencies");
        add("Country Codes", info, R.color.cat_info, "Dialling codes of every country");
        add("Dice", time, R.color.cat_time, "Roll one or two dice");
        add("Your Age", calc, R.color.cat_calc, "Your age in years, months and days");
        add("Color Picker", camera, R.color.cat_camera, "Mix a colour and copy its code");
        add("Logic Gates", calc, R.color.cat_calc, "Logic gates and their truth tables");
        add("Color Detector", camera, R.color.cat_camera, "The colour in front of the camera");
        add("Device Info", info, R.color.cat_info, "About this phone");
        add("Word Count", text, R.color.cat_text, "Count words, lines and characters");
        add("Metal Detect", sensor, R.color.cat_sensor, "Find metal with the magnetic sensor");
        add("QR", camera, R.color.cat_camera, "Make and scan QR codes and barcodes");
        add("Aspects Ratio", info, R.color.cat_info, "Screen and picture aspect ratios");
        add("Reminder", time, R.color.cat_time, "Set a reminder alarm");
        add("Hidden Recorder", camera, R.color.cat_camera, "Record video with the screen hidden");
        add("Magnifier", camera, R.color.cat_camera, "Magnify a picture");
        add("Image Resize", media, R.color.cat_media, "Make a picture smaller");
        add("World Clock", time, R.color.cat_time, "The time around the world");
        add("Motion Detector", sensor, R.color.cat_sensor, "Tell when the phone moves");
        add("Screen Recorder", media, R.color.cat_media, "Record the screen");
        add("Voice Recorder", sound, R.color.cat_sound, "Record your voice");
        add("Secret", text, R.color.cat_text, "Turn a message into secret text and back");
        add("Painting", camera, R.color.cat_camera, "Draw with your finger");
        add("Calculator", calc, R.color.cat_calc, "A simple calculator");
        add("Piano", sound, R.color.cat_sound, "Play the piano");
        add("Metronome", time, R.color.cat_time, "Keep the beat");
        add("Periods Tracker", time, R.color.cat_time, "Mark period dates on a calendar");
        add("Speedometer", sensor, R.color.cat_sensor, "Your speed from GPS");
        add("Password", text, R.color.cat_text, "Make a strong password");
        add("Periodic Table", info, R.color.cat_info, "The periodic table of the elements");
        add("Sizes", info, R.color.cat_info, "Shoe size charts");
        add("Brightness", light, R.color.cat_light, "Measure the light level");
        add("Science Tools", info, R.color.cat_info, "Inductor colour code calculator");
        add("Vid->Audio", media, R.color.cat_media, "Take the sound out of a video");
        add("Meditation", time, R.color.cat_time, "Breathe in, hold, breathe out");
        add("Retirement Calculator", calc, R.color.cat_calc, "What your savings grow to");
        add("Counter", time, R.color.cat_time, "Tally counter, stopwatch and timer");
    }
}
