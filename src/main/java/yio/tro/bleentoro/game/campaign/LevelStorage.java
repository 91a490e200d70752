/*
 * Builds the whole campaign once as an ordered list of difficulty sections filled with level
 * objects, then answers lookup, navigation and counting questions over that list. A shared
 * instance is created on first request: the constructor creates the five sections in campaign
 * order, then instantiates every level class and routes each one into the section whose difficulty
 * matches the level's own reported difficulty. Lookups find a section by difficulty with a linear
 * scan and delegate to CamLevSection, stepping into the neighbouring section when a level sits at
 * a section edge. Counting and membership methods walk every section in order, and membership is
 * decided by object identity. Calling initialize discards the shared instance, so the next
 * getInstance builds everything again with fresh level objects.
 */
package yio.tro.bleentoro.game.campaign;

import java.util.ArrayList;

import yio.tro.bleentoro.game.campaign.empty_levels.EmptyEasyLevel;
import yio.tro.bleentoro.game.campaign.empty_levels.EmptyExpertLevel;
import yio.tro.bleentoro.game.campaign.empty_levels.EmptyHardLevel;
import yio.tro.bleentoro.game.campaign.empty_levels.EmptyNormalLevel;
import yio.tro.bleentoro.game.campaign.empty_levels.EmptyTutorialLevel;
import yio.tro.bleentoro.game.campaign.levels.easy.ClEasy0;
import yio.tro.bleentoro.game.campaign.levels.easy.ClEasy1;
import yio.tro.bleentoro.game.campaign.levels.easy.ClEasy10;
import yio.tro.bleentoro.game.campaign.levels.easy.ClEasy11;
import yio.tro.bleentoro.game.campaign.levels.easy.ClEasy12;
import yio.tro.bleentoro.game.campaign.levels.easy.ClEasy13;
import yio.tro.bleentoro.game.campaign.levels.easy.ClEasy14;
import yio.tro.bleentoro.game.campaign.levels.easy.ClEasy15;
import yio.tro.bleentoro.game.campaign.levels.easy.ClEasy16;
import yio.tro.bleentoro.game.campaign.levels.easy.ClEasy17;
import yio.tro.bleentoro.game.campaign.levels.easy.ClEasy18;
import yio.tro.bleentoro.game.campaign.levels.easy.ClEasy19;
import yio.tro.bleentoro.game.campaign.levels.easy.ClEasy2;
import yio.tro.bleentoro.game.campaign.levels.easy.ClEasy20;
import yio.tro.bleentoro.game.campaign.levels.easy.ClEasy21;
import yio.tro.bleentoro.game.campaign.levels.easy.ClEasy22;
import yio.tro.bleentoro.game.campaign.levels.easy.ClEasy23;
import yio.tro.bleentoro.game.campaign.levels.easy.ClEasy24;
import yio.tro.bleentoro.game.campaign.levels.easy.ClEasy25;
import yio.tro.bleentoro.game.campaign.levels.easy.ClEasy26;
import yio.tro.bleentoro.game.campaign.levels.easy.ClEasy27;
import yio.tro.bleentoro.game.campaign.levels.easy.ClEasy28;
import yio.tro.bleentoro.game.campaign.levels.easy.ClEasy29;
import yio.tro.bleentoro.game.campaign.levels.easy.ClEasy3;
import yio.tro.bleentoro.game.campaign.levels.easy.ClEasy30;
import yio.tro.bleentoro.game.campaign.levels.easy.ClEasy31;
import yio.tro.bleentoro.game.campaign.levels.easy.ClEasy32;
import yio.tro.bleentoro.game.campaign.levels.easy.ClEasy33;
import yio.tro.bleentoro.game.campaign.levels.easy.ClEasy34;
import yio.tro.bleentoro.game.campaign.levels.easy.ClEasy35;
import yio.tro.bleentoro.game.campaign.levels.easy.ClEasy36;
import yio.tro.bleentoro.game.campaign.levels.easy.ClEasy37;
import yio.tro.bleentoro.game.campaign.levels.easy.ClEasy38;
import yio.tro.bleentoro.game.campaign.levels.easy.ClEasy39;
import yio.tro.bleentoro.game.campaign.levels.easy.ClEasy4;
import yio.tro.bleentoro.game.campaign.levels.easy.ClEasy40;
import yio.tro.bleentoro.game.campaign.levels.easy.ClEasy5;
import yio.tro.bleentoro.game.campaign.levels.easy.ClEasy6;
import yio.tro.bleentoro.game.campaign.levels.easy.ClEasy7;
import yio.tro.bleentoro.game.campaign.levels.easy.ClEasy8;
import yio.tro.bleentoro.game.campaign.levels.easy.ClEasy9;
import yio.tro.bleentoro.game.campaign.levels.expert.ClExpert0;
import yio.tro.bleentoro.game.campaign.levels.expert.ClExpert1;
import yio.tro.bleentoro.game.campaign.levels.expert.ClExpert10;
import yio.tro.bleentoro.game.campaign.levels.expert.ClExpert11;
import yio.tro.bleentoro.game.campaign.levels.expert.ClExpert12;
import yio.tro.bleentoro.game.campaign.levels.expert.ClExpert13;
import yio.tro.bleentoro.game.campaign.levels.expert.ClExpert14;
import yio.tro.bleentoro.game.campaign.levels.expert.ClExpert2;
import yio.tro.bleentoro.game.campaign.levels.expert.ClExpert3;
import yio.tro.bleentoro.game.campaign.levels.expert.ClExpert4;
import yio.tro.bleentoro.game.campaign.levels.expert.ClExpert5;
import yio.tro.bleentoro.game.campaign.levels.expert.ClExpert6;
import yio.tro.bleentoro.game.campaign.levels.expert.ClExpert7;
import yio.tro.bleentoro.game.campaign.levels.expert.ClExpert8;
import yio.tro.bleentoro.game.campaign.levels.expert.ClExpert9;
import yio.tro.bleentoro.game.campaign.levels.hard.ClHard0;
import yio.tro.bleentoro.game.campaign.levels.hard.ClHard1;
import yio.tro.bleentoro.game.campaign.levels.hard.ClHard10;
import yio.tro.bleentoro.game.campaign.levels.hard.ClHard11;
import yio.tro.bleentoro.game.campaign.levels.hard.ClHard12;
import yio.tro.bleentoro.game.campaign.levels.hard.ClHard13;
import yio.tro.bleentoro.game.campaign.levels.hard.ClHard14;
import yio.tro.bleentoro.game.campaign.levels.hard.ClHard15;
import yio.tro.bleentoro.game.campaign.levels.hard.ClHard16;
import yio.tro.bleentoro.game.campaign.levels.hard.ClHard17;
import yio.tro.bleentoro.game.campaign.levels.hard.ClHard18;
import yio.tro.bleentoro.game.campaign.levels.hard.ClHard19;
import yio.tro.bleentoro.game.campaign.levels.hard.ClHard2;
import yio.tro.bleentoro.game.campaign.levels.hard.ClHard20;
import yio.tro.bleentoro.game.campaign.levels.hard.ClHard21;
import yio.tro.bleentoro.game.campaign.levels.hard.ClHard3;
import yio.tro.bleentoro.game.campaign.levels.hard.ClHard4;
import yio.tro.bleentoro.game.campaign.levels.hard.ClHard5;
import yio.tro.bleentoro.game.campaign.levels.hard.ClHard6;
import yio.tro.bleentoro.game.campaign.levels.hard.ClHard7;
import yio.tro.bleentoro.game.campaign.levels.hard.ClHard8;
import yio.tro.bleentoro.game.campaign.levels.hard.ClHard9;
import yio.tro.bleentoro.game.campaign.levels.normal.ClNormal0;
import yio.tro.bleentoro.game.campaign.levels.normal.ClNormal1;
import yio.tro.bleentoro.game.campaign.levels.normal.ClNormal10;
import yio.tro.bleentoro.game.campaign.levels.normal.ClNormal11;
import yio.tro.bleentoro.game.campaign.levels.normal.ClNormal12;
import yio.tro.bleentoro.game.campaign.levels.normal.ClNormal13;
import yio.tro.bleentoro.game.campaign.levels.normal.ClNormal14;
import yio.tro.bleentoro.game.campaign.levels.normal.ClNormal15;
import yio.tro.bleentoro.game.campaign.levels.normal.ClNormal16;
import yio.tro.bleentoro.game.campaign.levels.normal.ClNormal17;
import yio.tro.bleentoro.game.campaign.levels.normal.ClNormal18;
import yio.tro.bleentoro.game.campaign.levels.normal.ClNormal19;
import yio.tro.bleentoro.game.campaign.levels.normal.ClNormal2;
import yio.tro.bleentoro.game.campaign.levels.normal.ClNormal20;
import yio.tro.bleentoro.game.campaign.levels.normal.ClNormal21;
import yio.tro.bleentoro.game.campaign.levels.normal.ClNormal22;
import yio.tro.bleentoro.game.campaign.levels.normal.ClNormal23;
import yio.tro.bleentoro.game.campaign.levels.normal.ClNormal24;
import yio.tro.bleentoro.game.campaign.levels.normal.ClNormal25;
import yio.tro.bleentoro.game.campaign.levels.normal.ClNormal26;
import yio.tro.bleentoro.game.campaign.levels.normal.ClNormal27;
import yio.tro.bleentoro.game.campaign.levels.normal.ClNormal28;
import yio.tro.bleentoro.game.campaign.levels.normal.ClNormal29;
import yio.tro.bleentoro.game.campaign.levels.normal.ClNormal3;
import yio.tro.bleentoro.game.campaign.levels.normal.ClNormal30;
import yio.tro.bleentoro.game.campaign.levels.normal.ClNormal31;
import yio.tro.bleentoro.game.campaign.levels.normal.ClNormal32;
import yio.tro.bleentoro.game.campaign.levels.normal.ClNormal33;
import yio.tro.bleentoro.game.campaign.levels.normal.ClNormal34;
import yio.tro.bleentoro.game.campaign.levels.normal.ClNormal35;
import yio.tro.bleentoro.game.campaign.levels.normal.ClNormal36;
import yio.tro.bleentoro.game.campaign.levels.normal.ClNormal37;
import yio.tro.bleentoro.game.campaign.levels.normal.ClNormal38;
import yio.tro.bleentoro.game.campaign.levels.normal.ClNormal39;
import yio.tro.bleentoro.game.campaign.levels.normal.ClNormal4;
import yio.tro.bleentoro.game.campaign.levels.normal.ClNormal40;
import yio.tro.bleentoro.game.campaign.levels.normal.ClNormal5;
import yio.tro.bleentoro.game.campaign.levels.normal.ClNormal6;
import yio.tro.bleentoro.game.campaign.levels.normal.ClNormal7;
import yio.tro.bleentoro.game.campaign.levels.normal.ClNormal8;
import yio.tro.bleentoro.game.campaign.levels.normal.ClNormal9;
import yio.tro.bleentoro.game.campaign.levels.tutorial.ClTut0;
import yio.tro.bleentoro.game.campaign.levels.tutorial.ClTut1;
import yio.tro.bleentoro.game.campaign.levels.tutorial.ClTut10;
import yio.tro.bleentoro.game.campaign.levels.tutorial.ClTut11;
import yio.tro.bleentoro.game.campaign.levels.tutorial.ClTut12;
import yio.tro.bleentoro.game.campaign.levels.tutorial.ClTut13;
import yio.tro.bleentoro.game.campaign.levels.tutorial.ClTut14;
import yio.tro.bleentoro.game.campaign.levels.tutorial.ClTut15;
import yio.tro.bleentoro.game.campaign.levels.tutorial.ClTut16;
import yio.tro.bleentoro.game.campaign.levels.tutorial.ClTut17;
import yio.tro.bleentoro.game.campaign.levels.tutorial.ClTut18;
import yio.tro.bleentoro.game.campaign.levels.tutorial.ClTut19;
import yio.tro.bleentoro.game.campaign.levels.tutorial.ClTut2;
import yio.tro.bleentoro.game.campaign.levels.tutorial.ClTut20;
import yio.tro.bleentoro.game.campaign.levels.tutorial.ClTut21;
import yio.tro.bleentoro.game.campaign.levels.tutorial.ClTut22;
import yio.tro.bleentoro.game.campaign.levels.tutorial.ClTut23;
import yio.tro.bleentoro.game.campaign.levels.tutorial.ClTut24;
import yio.tro.bleentoro.game.campaign.levels.tutorial.ClTut25;
import yio.tro.bleentoro.game.campaign.levels.tutorial.ClTut26;
import yio.tro.bleentoro.game.campaign.levels.tutorial.ClTut27;
import yio.tro.bleentoro.game.campaign.levels.tutorial.ClTut28;
import yio.tro.bleentoro.game.campaign.levels.tutorial.ClTut29;
import yio.tro.bleentoro.game.campaign.levels.tutorial.ClTut3;
import yio.tro.bleentoro.game.campaign.levels.tutorial.ClTut30;
import yio.tro.bleentoro.game.campaign.levels.tutorial.ClTut31;
import yio.tro.bleentoro.game.campaign.levels.tutorial.ClTut32;
import yio.tro.bleentoro.game.campaign.levels.tutorial.ClTut33;
import yio.tro.bleentoro.game.campaign.levels.tutorial.ClTut34;
import yio.tro.bleentoro.game.campaign.levels.tutorial.ClTut35;
import yio.tro.bleentoro.game.campaign.levels.tutorial.ClTut36;
import yio.tro.bleentoro.game.campaign.levels.tutorial.ClTut37;
import yio.tro.bleentoro.game.campaign.levels.tutorial.ClTut38;
import yio.tro.bleentoro.game.campaign.levels.tutorial.ClTut39;
import yio.tro.bleentoro.game.campaign.levels.tutorial.ClTut4;
import yio.tro.bleentoro.game.campaign.levels.tutorial.ClTut40;
import yio.tro.bleentoro.game.campaign.levels.tutorial.ClTut5;
import yio.tro.bleentoro.game.campaign.levels.tutorial.ClTut6;
import yio.tro.bleentoro.game.campaign.levels.tutorial.ClTut7;
import yio.tro.bleentoro.game.campaign.levels.tutorial.ClTut8;
import yio.tro.bleentoro.game.campaign.levels.tutorial.ClTut9;

/**
 * Holds the campaign as sections in index order; that index order is what getFirstLevel,
 * getLastLevel, next/previous section navigation and the backward scan in getHighestUnlockedLevel
 * rely on.
 */
public class LevelStorage {

	/**
	 * Null until the first getInstance call, and again after initialize; a non-null value is
	 * reused for every later getInstance call.
	 */
	private static LevelStorage instance;
	/**
	 * Sections in campaign order as filled by createSections: tutorial at index 0 through expert
	 * at index 4.
	 */
	public ArrayList<CamLevSection> sections;


	/**
	 * Only clears the reference and leaves the old levels untouched; the next getInstance call
	 * constructs a brand new storage, so level objects obtained before this call are no longer the
	 * stored ones and isLevelInCampaign reports false for them.
	 */
	public static void initialize() {
		instance = null;
	}


	/**
	 * Lazy creation: the first call after startup or after initialize pays for constructing every
	 * section and level, and later calls return that same object.
	 */
	public static LevelStorage getInstance() {
		if (instance == null) {
			instance = new LevelStorage();
		}

		return instance;
	}


	/**
	 * Sections must be created before levels, because add looks up the section by difficulty and
	 * silently drops any level whose section does not yet exist.
	 */
	public LevelStorage() {
		sections = new ArrayList<>();
		createSections();

		createLevels();
	}


	/**
	 * The order of the group calls does not decide where a level ends up, since add routes each
	 * level by its own getDifficulty; what matters is the order of add calls inside each group,
	 * which is the order levels are handed to their section.
	 */
	private void createLevels() {
		addTutorialLevels();
		addEasyLevels();
		addNormalLevels();
		addHardLevels();
		addExpertLevels();
	}


	/**
	 * Adds fifteen expert levels, numbered 0 to 14 in ascending order, which is the order they are
	 * handed to the expert section.
	 */
	private void addExpertLevels() {
		add(new ClExpert0());
		add(new ClExpert1());
		add(new ClExpert2());
		add(new ClExpert3());
		add(new ClExpert4());
		add(new ClExpert5());
		add(new ClExpert6());
		add(new ClExpert7());
		add(new ClExpert8());
		add(new ClExpert9());
		add(new ClExpert10());
		add(new ClExpert11());
		add(new ClExpert12());
		add(new ClExpert13());
		add(new ClExpert14());
	}


	/**
	 * Adds twenty-two hard levels, numbered 0 to 21 in ascending order.
	 */
	private void addHardLevels() {
		add(new ClHard0());
		add(new ClHard1());
		add(new ClHard2());
		add(new ClHard3());
		add(new ClHard4());
		add(new ClHard5());
		add(new ClHard6());
		add(new ClHard7());
		add(new ClHard8());
		add(new ClHard9());
		add(new ClHard10());
		add(new ClHard11());
		add(new ClHard12());
		add(new ClHard13());
		add(new ClHard14());
		add(new ClHard15());
		add(new ClHard16());
		add(new ClHard17());
		add(new ClHard18());
		add(new ClHard19());
		add(new ClHard20());
		add(new ClHard21());
	}


	/**
	 * Adds forty-one normal levels, numbered 0 to 40 in ascending order.
	 */
	private void addNormalLevels() {
		add(new ClNormal0());
		add(new ClNormal1());
		add(new ClNormal2());
		add(new ClNormal3());
		add(new ClNormal4());
		add(new ClNormal5());
		add(new ClNormal6());
		add(new ClNormal7());
		add(new ClNormal8());
		add(new ClNormal9());
		add(new ClNormal10());
		add(new ClNormal11());
		add(new ClNormal12());
		add(new ClNormal13());
		add(new ClNormal14());
		add(new ClNormal15());
		add(new ClNormal16());
		add(new ClNormal17());
		add(new ClNormal18());
		add(new ClNormal19());
		add(new ClNormal20());
		add(new ClNormal21());
		add(new ClNormal22());
		add(new ClNormal23());
		add(new ClNormal24());
		add(new ClNormal25());
		add(new ClNormal26());
		add(new ClNormal27());
		add(new ClNormal28());
		add(new ClNormal29());
		add(new ClNormal30());
		add(new ClNormal31());
		add(new ClNormal32());
		add(new ClNormal33());
		add(new ClNormal34());
		add(new ClNormal35());
		add(new ClNormal36());
		add(new ClNormal37());
		add(new ClNormal38());
		add(new ClNormal39());
		add(new ClNormal40());
	}


	/**
	 * Adds forty-one easy levels, numbered 0 to 40 in ascending order.
	 */
	private void addEasyLevels() {
		add(new ClEasy0());
		add(new ClEasy1());
		add(new ClEasy2());
		add(new ClEasy3());
		add(new ClEasy4());
		add(new ClEasy5());
		add(new ClEasy6());
		add(new ClEasy7());
		add(new ClEasy8());
		add(new ClEasy9());
		add(new ClEasy10());
		add(new ClEasy11());
		add(new ClEasy12());
		add(new ClEasy13());
		add(new ClEasy14());
		add(new ClEasy15());
		add(new ClEasy16());
		add(new ClEasy17());
		add(new ClEasy18());
		add(new ClEasy19());
		add(new ClEasy20());
		add(new ClEasy21());
		add(new ClEasy22());
		add(new ClEasy23());
		add(new ClEasy24());
		add(new ClEasy25());
		add(new ClEasy26());
		add(new ClEasy27());
		add(new ClEasy28());
		add(new ClEasy29());
		add(new ClEasy30());
		add(new ClEasy31());
		add(new ClEasy32());
		add(new ClEasy33());
		add(new ClEasy34());
		add(new ClEasy35());
		add(new ClEasy36());
		add(new ClEasy37());
		add(new ClEasy38());
		add(new ClEasy39());
		add(new ClEasy40());
	}


	/**
	 * Adds forty-one tutorial levels, numbered 0 to 40 in ascending order; being in the first
	 * section, ClTut0 is what getFirstLevel asks the tutorial section for.
	 */
	private void addTutorialLevels() {
		add(new ClTut0());
		add(new ClTut1());
		add(new ClTut2());
		add(new ClTut3());
		add(new ClTut4());
		add(new ClTut5());
		add(new ClTut6());
		add(new ClTut7());
		add(new ClTut8());
		add(new ClTut9());
		add(new ClTut10());
		add(new ClTut11());
		add(new ClTut12());
		add(new ClTut13());
		add(new ClTut14());
		add(new ClTut15());
		add(new ClTut16());
		add(new ClTut17());
		add(new ClTut18());
		add(new ClTut19());
		add(new ClTut20());
		add(new ClTut21());
		add(new ClTut22());
		add(new ClTut23());
		add(new ClTut24());
		add(new ClTut25());
		add(new ClTut26());
		add(new ClTut27());
		add(new ClTut28());
		add(new ClTut29());
		add(new ClTut30());
		add(new ClTut31());
		add(new ClTut32());
		add(new ClTut33());
		add(new ClTut34());
		add(new ClTut35());
		add(new ClTut36());
		add(new ClTut37());
		add(new ClTut38());
		add(new ClTut39());
		add(new ClTut40());
	}


	/**
	 * Returns null when no section has the given difficulty; otherwise the index i is interpreted
	 * entirely by CamLevSection.getLevel.
	 */
	public AbstractCampaignLevel getLevel(Difficulty difficulty, int i) {
		CamLevSection section = getSection(difficulty);
		if (section == null) return null;
		return section.getLevel(i);
	}


	/**
	 * Walks sections from last to first and levels within each section from last to first,
	 * returning the first level that is neither complete nor locked, so the furthest playable
	 * unfinished level wins. Example: tutorial all complete, easy 0 to 3 complete, easy 4
	 * unlocked, easy 5 onward and every later section locked; the scan skips expert, hard, normal
	 * and easy 40 down to 5 as locked, then returns easy 4.
	 */
	public AbstractCampaignLevel getHighestUnlockedLevel() {
		for (int i = sections.size() - 1; i >= 0; i--) {
			CamLevSection camLevSection = sections.get(i);
			for (int j = camLevSection.levels.size() - 1; j >= 0; j--) {
				AbstractCampaignLevel abstractCampaignLevel = camLevSection.levels.get(j);
				// A completed level is skipped even when unlocked, so replayable finished levels
				// never count as the current one.
				if (abstractCampaignLevel.isComplete()) continue;
				if (abstractCampaignLevel.isLocked()) continue;
				return abstractCampaignLevel;
			}
		}

		// Reached when every level is complete or locked, for example a fully finished campaign;
		// the first campaign level is returned instead of null.
		return getFirstLevel();
	}


	/**
	 * Each Difficulty should appear only once here, because getSection returns the first matching
	 * section and a duplicate section would never receive levels or be found by difficulty.
	 */
	private void createSections() {
		sections.add(new CamLevSection("tutorial", Difficulty.tutorial));
		sections.add(new CamLevSection("easy_title", Difficulty.easy));
		sections.add(new CamLevSection("normal_title", Difficulty.normal));
		sections.add(new CamLevSection("hard_title", Difficulty.hard));
		sections.add(new CamLevSection("expert_title", Difficulty.expert));
	}


	/**
	 * A level whose difficulty has no section is dropped without any error, so a level with an
	 * unexpected difficulty simply never appears in the campaign.
	 */
	private void add(AbstractCampaignLevel level) {
		CamLevSection section = getSection(level.getDifficulty());
		if (section == null) return;
		section.add(level);
	}


	/**
	 * Compares difficulties by reference, which is exact for enum constants; the first matching
	 * section wins, and null comes back when nothing matches, including for a null difficulty.
	 */
	private CamLevSection getSection(Difficulty difficulty) {
		for (CamLevSection section : sections) {
			if (section.difficulty == difficulty) {
				return section;
			}
		}
		return null;
	}


	/**
	 * Returns null for the last section: with five sections the expert section sits at index 4,
	 * and 4 is not below 4; otherwise returns the section at index plus one.
	 */
	public CamLevSection getNextSection(CamLevSection currentSection) {
		int index = sections.indexOf(currentSection);
		if (index >= sections.size() - 1) return null;
		return sections.get(index + 1);
	}


	/**
	 * Returns null for the first section and for a section not in the list, since indexOf gives -1
	 * and -1 is not above 0.
	 */
	public CamLevSection getPreviousSection(CamLevSection currentSection) {
		int index = sections.indexOf(currentSection);
		if (index <= 0) return null;
		return sections.get(index - 1);
	}


	/**
	 * Steps forward within the level's section first; at the section's end it moves on to the
	 * first level of the following section, and returns null after the final section or when the
	 * level's difficulty has no section.
	 */
	public AbstractCampaignLevel getNext(AbstractCampaignLevel abstractCampaignLevel) {
		CamLevSection section = getSection(abstractCampaignLevel.getDifficulty());
		if (section == null) return null;

		AbstractCampaignLevel nextInSectionLevel = section.getNext(abstractCampaignLevel);
		if (nextInSectionLevel == null) {
			// we need to move to other section
			CamLevSection nextSection = section.getNextSection();
			if (nextSection == null) return null;
			// Example: starting from the last level of the easy section, the next level is the
			// first level of the normal section.
			return nextSection.getFirstLevel();
		}

		return nextInSectionLevel;
	}


	/**
	 * Mirror of getNext: steps back within the section, and at a section's start returns the last
	 * level of the preceding section, or null before the first section.
	 */
	public AbstractCampaignLevel getPrevious(AbstractCampaignLevel abstractCampaignLevel) {
		CamLevSection section = getSection(abstractCampaignLevel.getDifficulty());
		if (section == null) return null;

		AbstractCampaignLevel previousInSectionLevel = section.getPrevious(abstractCampaignLevel);
		if (previousInSectionLevel == null) {
			// we need to move to other section
			CamLevSection previousSection = section.getPreviousSection();
			if (previousSection == null) return null;
			// Example: from the first normal level, the previous level is the last level of the
			// easy section.
			return previousSection.getLastLevel();
		}

		return previousInSectionLevel;
	}


	/**
	 * Counts every stored level except those rejected by isLevelUnique, so the result can be
	 * smaller than getNumberOfLevelsInCampaign when empty placeholder levels sit in the sections.
	 */
	public int getNumberOfUniqueLevels() {
		int count = 0;
		for (CamLevSection section : sections) {
			for (AbstractCampaignLevel level : section.levels) {
				if (isLevelUnique(level)) {
					count++;
				}
			}
		}
		return count;
	}


	/**
	 * instanceof also matches subclasses, so any subclass of the five empty level types is
	 * excluded from the count as well.
	 */
	private boolean isLevelUnique(AbstractCampaignLevel level) {
		if (level instanceof EmptyTutorialLevel) return false;
		if (level instanceof EmptyEasyLevel) return false;
		if (level instanceof EmptyNormalLevel) return false;
		if (level instanceof EmptyHardLevel) return false;
		if (level instanceof EmptyExpertLevel) return false;
		return true;
	}


	/**
	 * Sums section sizes as they stand, placeholders included; the result is whatever the sections
	 * actually hold after every add call.
	 */
	public int getNumberOfLevelsInCampaign() {
		int count = 0;
		for (CamLevSection section : sections) {
			count += section.levels.size();
		}
		return count;
	}


	/**
	 * Uses reference equality, so only the exact stored objects match; a separately constructed
	 * level of the same class, or one from an instance discarded by initialize, returns false.
	 */
	public boolean isLevelInCampaign(AbstractCampaignLevel level) {
		for (CamLevSection section : sections) {
			for (AbstractCampaignLevel campaignLevel : section.levels) {
				if (level == campaignLevel) {
					return true;
				}
			}
		}
		return false;
	}


	/**
	 * Returns null only when there are no sections; otherwise the answer is whatever the expert
	 * section, the last in the list, returns as its last level.
	 */
	public AbstractCampaignLevel getLastLevel() {
		if (sections.size() == 0) return null;
		CamLevSection lastSection = sections.get(sections.size() - 1);
		return lastSection.getLastLevel();
	}


	/**
	 * Returns null only when there are no sections; otherwise it asks the tutorial section, the
	 * first in the list, for its first level, which also serves as getHighestUnlockedLevel's
	 * fallback.
	 */
	public AbstractCampaignLevel getFirstLevel() {
		if (sections.size() == 0) return null;
		CamLevSection firstSection = sections.get(0);
		return firstSection.getFirstLevel();
	}

}
